package io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.picker

import androidx.lifecycle.ViewModel

/** Options of a simple picker and the receiver of the picked one. */
class PickerViewModel : ViewModel() {
    var options: List<String> = emptyList()
    var callback: ((String) -> Unit)? = null
}
