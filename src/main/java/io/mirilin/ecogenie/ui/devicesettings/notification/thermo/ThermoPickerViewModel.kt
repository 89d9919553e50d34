package io.mirilin.ecogenie.ui.devicesettings.notification.thermo

import androidx.lifecycle.ViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale

/**
 * Shared by the unit, humidity and temperature pickers. A humidity or temperature picker index is
 * an offset from [minHumidity] or [minTemperature].
 */
class ThermoPickerViewModel : ViewModel() {
    /** Receives the picked value and its label. */
    var onSelect: ((Int, String) -> Any?)? = null
    var selectedIndex = 0
    var minHumidity = 0
    var minTemperature = 0
    var maxTemperature = 0
    var scale = TemperatureScale.CELSIUS
}
