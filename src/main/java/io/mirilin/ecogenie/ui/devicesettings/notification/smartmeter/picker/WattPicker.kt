package io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks a watt threshold from the view model's values. Done goes through [ClickDispatcher] kind 11.
 */
class WattPicker(context: Context) : OptionPickerSheet<WattPickerViewModel>(context, 11) {
    override fun labels(viewModel: WattPickerViewModel) = viewModel.values.map { "${it}W" }.toTypedArray()

    override fun selectedIndex(viewModel: WattPickerViewModel) = viewModel.selectedIndex
}
