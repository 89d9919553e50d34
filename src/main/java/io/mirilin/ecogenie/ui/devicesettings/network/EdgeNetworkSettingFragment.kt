package io.mirilin.ecogenie.ui.devicesettings.network

import androidx.fragment.app.Fragment

/** The network setting entry of an Edge gateway; it goes on to the online or the offline setting screen. */
class EdgeNetworkSettingFragment : Fragment() {
    /** The gateway's uuid. */
    val uuid: String
        get() = requireArguments().getString("uuid")!!
}
