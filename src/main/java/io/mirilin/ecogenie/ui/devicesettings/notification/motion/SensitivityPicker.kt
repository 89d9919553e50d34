package io.mirilin.ecogenie.ui.devicesettings.notification.motion

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks a motion sensitivity; the index is the Sensitivity ordinal. Done goes through [ClickDispatcher] kind 9.
 */
class SensitivityPicker(context: Context) : OptionPickerSheet<SensitivityPickerViewModel>(context, 9) {
    override fun labels(viewModel: SensitivityPickerViewModel) = Sensitivity.values().map { context.getString(it.titleResId) }.toTypedArray()

    override fun selectedIndex(viewModel: SensitivityPickerViewModel) = viewModel.selectedIndex
}
