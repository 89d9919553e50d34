/*
 * Holds a lazy handle to the activity-scoped GatewayNetworkViewModel, so it shares gateway network
 * state with NetworkPriorityFragment.
 */
package io.mirilin.ecogenie.ui.devicesettings.network

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel

/** The network settings of a gateway. */
class CubeNetworkSettingFragment : Fragment() {
    /**
     * A Lazy, not the view model: read its value only once attached.
     */
    val gatewayNetworkViewModel = activityViewModels<GatewayNetworkViewModel>()
}
