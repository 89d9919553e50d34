package io.mirilin.ecogenie.ui.devicesetup

import androidx.appcompat.app.AppCompatActivity

/** Hosts the pages of a device setup. */
class DeviceSetupActivity : AppCompatActivity()
