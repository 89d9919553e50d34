package io.mirilin.ecogenie.ui.devicesettings.general.thermo

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class ThermoSettingsViewModel(private val repository: DeviceRepository) : ViewModel() {
    /** The unit the sensor reports temperatures in. */
    var temperatureScale = TemperatureScale.CELSIUS
}
