/*
 * Keeps the Modbus model-list state in one ViewModel that ModelListFragment shares with its
 * activity.
 */
package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data.ModbusBrand
import io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data.ModbusModel
import io.mirilin.ecogenie.usecase.brands.ModbusBrandUseCase
import resource.Event

/** Model list of one [brand]: the highlighted model and the one confirmed. */
class ModelListViewModel(val useCase: ModbusBrandUseCase) : ViewModel() {
    /**
     * Null until a brand is set.
     */
    var brand: ModbusBrand? = null
    val selectedModel = MutableLiveData<ModbusModel>()
    /**
     * Wrapped in Event, which keeps a confirmed model apart from the merely highlighted one in
     * selectedModel.
     */
    val modelSelected = MutableLiveData<Event<ModbusModel>>()
}
