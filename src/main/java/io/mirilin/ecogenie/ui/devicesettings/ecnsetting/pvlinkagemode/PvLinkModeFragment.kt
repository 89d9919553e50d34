package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The PV linkage mode of an ECHONET device; its mode button opens a picker of [modeOptions]. */
class PvLinkModeFragment : NDBaseFragment() {
    var modeOptions: List<String> = emptyList()
    var selectedMode: String? = null
}
