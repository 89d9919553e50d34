package io.mirilin.ecogenie.ui.devicesettings.general.omronenv

import androidx.fragment.app.Fragment

/** The settings screen of an Omron environment sensor, with a switch for its BLE notifications. */
class GeneralBleSettingFragment : Fragment() {
    var enabled = false
        private set

    fun onToggleChanged(isOn: Boolean) {
        enabled = isOn
    }
}
