package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data.ModbusBrand
import io.mirilin.ecogenie.usecase.brands.ModbusBrandUseCase
import resource.Event

/** Brand list of the Modbus setup: the highlighted brand and the one confirmed. */
class BrandListViewModel(val useCase: ModbusBrandUseCase) : ViewModel() {
    val selectedBrand = MutableLiveData<ModbusBrand>()
    val brandSelected = MutableLiveData<Event<ModbusBrand>>()
}
