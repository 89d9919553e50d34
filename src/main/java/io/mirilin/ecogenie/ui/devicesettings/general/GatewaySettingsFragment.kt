package io.mirilin.ecogenie.ui.devicesettings.general

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** A gateway's settings; they can be changed only while [updateState] says so. */
class GatewaySettingsFragment : NDBaseFragment() {
    fun updateState(enabled: Boolean) {
        view?.isEnabled = enabled
    }
}
