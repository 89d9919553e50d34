package io.mirilin.ecogenie.ui.main.device.detail.intergrated_battery

import androidx.appcompat.app.AppCompatActivity

/** The integrated battery's detail, in a battery tab and a component tab. */
class IntegratedBatteryActivity : AppCompatActivity()
