package io.mirilin.ecogenie.data.appsetting

/** The signed-in user's settings. */
class UserSettingRepository
