package io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class ModbusParamsViewModel(private val repository: DeviceRepository) : ViewModel() {
    /** The text of the parameter field being edited; empty while it has no focus. */
    val inputText = MutableLiveData<String>()
}
