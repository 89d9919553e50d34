package io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks an ampere threshold from the view model's values. Done goes through [ClickDispatcher] kind 10.
 */
class AmperePicker(context: Context) : OptionPickerSheet<AmperePickerViewModel>(context, 10) {
    override fun labels(viewModel: AmperePickerViewModel) = viewModel.values.map { "${it}A" }.toTypedArray()

    override fun selectedIndex(viewModel: AmperePickerViewModel) = viewModel.selectedIndex
}
