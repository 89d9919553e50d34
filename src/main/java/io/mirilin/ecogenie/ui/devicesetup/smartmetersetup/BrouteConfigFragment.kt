package io.mirilin.ecogenie.ui.devicesetup.smartmetersetup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import binding.BrouteConfigBinding
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel

/** Asks for a smart meter's B-route ID and password and associates the meter. */
class BrouteConfigFragment : NDBaseFragment() {
    /** The code of the last error-dialog button or cancel used. */
    val dialogClicks = androidx.lifecycle.MutableLiveData<Int>()

    lateinit var binding: BrouteConfigBinding
    val deviceSetupViewModel = activityViewModels<DeviceSetupViewModel>()

    /** Goes on once the meter is associated. */
    fun next() {
        findNavController().navigate(R.id.action_brouteconfig_next)
    }
}
