package io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.picker

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks one of the view model's options. Done goes through [ClickDispatcher] kind 1.
 */
class SimplePickerBottomSheet(context: Context) : OptionPickerSheet<PickerViewModel>(context, 1) {
    override fun labels(viewModel: PickerViewModel) = viewModel.options.toTypedArray()
}
