package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.picker

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import ui.click.ClickDispatcher

/**
 * Picks a PV linkage mode. Done goes through [ClickDispatcher] kind 21.
 */
class PVModePickerBottomSheet(context: Context) : BottomSheetView<PVModePickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: PVModePickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = viewModel.options.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = 0
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(21, viewModel, this))
    }
}
