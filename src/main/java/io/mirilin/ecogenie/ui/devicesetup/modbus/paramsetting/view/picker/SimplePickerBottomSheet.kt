package io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.picker

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import ui.click.ClickDispatcher

/**
 * Picks one of the view model's options. Done goes through [ClickDispatcher] kind 1.
 */
class SimplePickerBottomSheet(context: Context) : BottomSheetView<PickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: PickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = viewModel.options.map { it.toString() }.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = 0
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(1, viewModel, this))
    }
}
