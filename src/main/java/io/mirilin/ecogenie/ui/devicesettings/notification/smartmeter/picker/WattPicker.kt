package io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import ui.click.ClickDispatcher

/**
 * Picks a watt threshold from the view model's values. Done goes through [ClickDispatcher] kind 11.
 */
class WattPicker(context: Context) : BottomSheetView<WattPickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: WattPickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = viewModel.values.map { "${it}W" }.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = viewModel.selectedIndex
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(11, viewModel, this))
    }
}
