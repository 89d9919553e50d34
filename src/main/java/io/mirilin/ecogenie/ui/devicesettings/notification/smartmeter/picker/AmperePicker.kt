package io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import ui.click.ClickDispatcher

/**
 * Picks an ampere threshold from the view model's values. Done goes through [ClickDispatcher] kind 10.
 */
class AmperePicker(context: Context) : BottomSheetView<AmperePickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: AmperePickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = viewModel.values.map { "${it}A" }.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = viewModel.selectedIndex
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(10, viewModel, this))
    }
}
