package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.picker

import androidx.lifecycle.ViewModel

/** PV linkage modes to pick from; the picked one goes to [onSelect]. */
class PVModePickerViewModel : ViewModel() {
    var options: List<String> = emptyList()
    var onSelect: ((String) -> Unit)? = null
}
