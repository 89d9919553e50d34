/*
 * Shows CategoryPickerViewModel.options as the picker's labels in list order, so a label's row
 * index is its position in options.
 */
package io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks a channel category. Done goes through [ClickDispatcher] kind 14.
 */
class CategoryPickerBottomSheet(context: Context) : OptionPickerSheet<CategoryPickerViewModel>(context, 14) {
    override fun labels(viewModel: CategoryPickerViewModel) = viewModel.options.toTypedArray()
}
