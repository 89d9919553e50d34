package io.mirilin.ecogenie.ui.devicesettings.network

import androidx.appcompat.app.AppCompatActivity

/** Hosts a gateway's network settings. */
class NetworkSettingActivity : AppCompatActivity()
