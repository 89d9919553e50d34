package io.mirilin.ecogenie.ui.devicesettings.general.taipowermeter

import androidx.fragment.app.Fragment

/** The settings screen of a Taipower meter, with a switch for its notifications. */
class TPMeterSettingsFragment : Fragment() {
    var enabled = false
        private set

    fun onToggleChanged(isOn: Boolean) {
        enabled = isOn
    }
}
