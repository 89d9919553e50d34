package io.mirilin.ecogenie.ui.devicesettings.notification.thermo

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks a humidity from minHumidity to 100 %; the index is the offset from minHumidity. Done goes
 * through [ClickDispatcher] kind 12.
 */
class HumidityPicker(context: Context) : OptionPickerSheet<ThermoPickerViewModel>(context, 12) {
    override fun labels(viewModel: ThermoPickerViewModel) = (viewModel.minHumidity..100).map { "$it%" }.toTypedArray()

    override fun selectedIndex(viewModel: ThermoPickerViewModel) = viewModel.selectedIndex
}
