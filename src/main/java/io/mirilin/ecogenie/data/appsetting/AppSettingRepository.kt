package io.mirilin.ecogenie.data.appsetting

/** The app's own settings. */
class AppSettingRepository
