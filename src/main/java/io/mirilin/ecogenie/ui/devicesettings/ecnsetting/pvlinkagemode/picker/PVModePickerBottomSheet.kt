package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.picker

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks a PV linkage mode. Done goes through [ClickDispatcher] kind 21.
 */
class PVModePickerBottomSheet(context: Context) : OptionPickerSheet<PVModePickerViewModel>(context, 21) {
    override fun labels(viewModel: PVModePickerViewModel) = viewModel.options.toTypedArray()
}
