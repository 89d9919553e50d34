package io.mirilin.ecogenie.ui.devicesettings.general.thermo

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale
import ui.click.ClickDispatcher

/**
 * Picks the temperature unit; the index is the TemperatureScale ordinal. Done goes through [ClickDispatcher] kind 0.
 */
class UnitPicker(context: Context) : OptionPickerSheet<ThermoPickerViewModel>(context, 0) {
    override fun labels(viewModel: ThermoPickerViewModel) = TemperatureScale.values().map { it.sign }.toTypedArray()

    override fun selectedIndex(viewModel: ThermoPickerViewModel) = viewModel.selectedIndex
}
