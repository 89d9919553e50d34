package io.mirilin.ecogenie.ui.devicesetup.atto

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel

/** Atto setup: waits until the gateway's connection is stable. */
class StableConnectionFragment : NDBaseFragment() {
    val setupViewModel = activityViewModels<DeviceSetupViewModel>()
}
