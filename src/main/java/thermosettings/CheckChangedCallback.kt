package thermosettings

import io.mirilin.ecogenie.ui.devicesettings.general.thermo.ThermoSettingsFragment
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale

/**
 * Takes a thermo picker's (value, label) to [fragment]; kind 1 takes the unit picker's value, a
 * TemperatureScale ordinal, as the sensor's unit.
 */
class CheckChangedCallback(val fragment: ThermoSettingsFragment, val kind: Int) : (Int, String) -> Unit {
    override fun invoke(value: Int, label: String) {
        when (kind) {
            1 -> fragment.settingsViewModel().temperatureScale = TemperatureScale.values()[value]
        }
    }
}
