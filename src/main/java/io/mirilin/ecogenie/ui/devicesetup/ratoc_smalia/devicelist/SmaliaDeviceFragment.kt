package io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Lists the Smalia devices to set up; its refresh button fetches them again. */
class SmaliaDeviceFragment : NDBaseFragment() {
    val viewModel = activityViewModels<SmaliaDeviceViewModel>()

    /** The devices shown. */
    var devices: List<String> = emptyList()
}
