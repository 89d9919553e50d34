package io.mirilin.ecogenie.ui.devicesettings.location.view

import androidx.appcompat.app.AppCompatActivity

/** Hosts the device location pages. */
class DeviceLocationActivity : AppCompatActivity()
