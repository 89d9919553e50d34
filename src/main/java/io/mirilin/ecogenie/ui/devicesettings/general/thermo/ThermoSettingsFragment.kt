package io.mirilin.ecogenie.ui.devicesettings.general.thermo

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.ThermoPickerViewModel

/** The settings screen of a thermo sensor. */
class ThermoSettingsFragment : NDBaseFragment() {
    private val settingsViewModel by activityViewModels<ThermoSettingsViewModel>()

    /** The unit picker's state: the row it shows first. */
    val thermoPickerViewModel = viewModels<ThermoPickerViewModel>()

    fun settingsViewModel(): ThermoSettingsViewModel = settingsViewModel

    /** The row that tells where motion was last detected. */
    lateinit var lastMotionLocation: View

    fun updateLastMotionLocationVisibility(show: Boolean) {
        lastMotionLocation.visibility = if (show) View.VISIBLE else View.GONE
    }
}
