package io.mirilin.ecogenie.ui.devicesettings.notification

import androidx.appcompat.app.AppCompatActivity

/** Hosts a device's notification settings. */
class NotificationSettingActivity : AppCompatActivity()
