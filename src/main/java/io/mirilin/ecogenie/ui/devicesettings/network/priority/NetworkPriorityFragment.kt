package io.mirilin.ecogenie.ui.devicesettings.network.priority

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel

/** Lets the user order the gateway's networks; its save button sends the order. */
class NetworkPriorityFragment : NDBaseFragment() {
    lateinit var listAdapter: NetworkPriorityAdapter
    val gatewayNetworkViewModel = activityViewModels<GatewayNetworkViewModel>()
}
