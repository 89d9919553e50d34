package io.mirilin.ecogenie.ui.devicesettings.apmode

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel

/** How to turn on a gateway's AP mode, before its password is set. */
class APModeGuideFragment : NDBaseFragment() {
    val setupViewModel = activityViewModels<DeviceSetupViewModel>()
}
