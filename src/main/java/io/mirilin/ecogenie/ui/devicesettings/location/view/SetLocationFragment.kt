package io.mirilin.ecogenie.ui.devicesettings.location.view

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Picks a device's location from a list. */
class SetLocationFragment : NDBaseFragment() {
    private val viewModel: SetLocationViewModel by activityViewModels()

    fun locationViewModel(): SetLocationViewModel = viewModel

    /** Steps back to the previous page of its own graph. */
    fun showPreviousScreen() {
        parentFragmentManager.popBackStack()
    }
}
