/*
 * Builds a bottom-sheet time chooser from a TimePickerViewModel. bind finds the title, hour and
 * minute NumberPickers in the inflated content, gives them the view model's label arrays and
 * starting values, and attaches the hour-change and done-button handlers. The two picker fields
 * are assigned only inside bind, so reading them before bind has run throws. Selector wrap is off
 * on both pickers, so scrolling stops at each end instead of cycling.
 */
package io.mirilin.ecogenie.ui.main.device.controllog.timepicker

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import app.ui.timepicker.HourChangeListener
import ui.click.ClickDispatcher

class TimePicker(context: Context): BottomSheetView<TimePickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_time_picker

    lateinit var hourPicker: NumberPicker
    lateinit var minutePicker: NumberPicker

    override fun bind(viewModel: TimePickerViewModel, lifecycleOwner: LifecycleOwner) {
        val titleTextView: TextView = contentView().findViewById(R.id.time_picker_title)
        titleTextView.text = viewModel.title

        hourPicker = contentView().findViewById(R.id.hourPicker)
        hourPicker.displayedValues = viewModel.hourValues
        hourPicker.minValue = 0
        // Ranges run over label indexes, not times. The view model's 25 hour labels give indexes
        // 0..24, so index 5 shows "5" and the index is the hour itself.
        hourPicker.maxValue = viewModel.hourValues.size - 1
        hourPicker.wrapSelectorWheel = false

        minutePicker = contentView().findViewById(R.id.minutePicker)
        minutePicker.displayedValues = viewModel.minuteValues
        minutePicker.minValue = 0
        minutePicker.maxValue = viewModel.minuteValues.size - 1

        minutePicker.wrapSelectorWheel = false

        // Values are set after the ranges because a NumberPicker without wrap clamps to its
        // bounds, so a starting hour of 30 would show as 24.
        hourPicker.value = viewModel.hour
        minutePicker.value = viewModel.minute

        // Hour 24 only allows minute 0
        hourPicker.setOnValueChangedListener(HourChangeListener(this, viewModel))
        // This covers the opening state. The listener attached above only reacts to later
        // scrolling, so a sheet opened at hour 24 needs its minute range cut to 0..0 here.
        if(viewModel.hour == 24) {
            minutePicker.minValue = 0
            minutePicker.maxValue = 0
            minutePicker.value = 0
        }

        val doneButton: TextView = contentView().findViewById(R.id.time_picker_done)
        // Done stores the picked indexes (entry i is the string of i), reports them and closes.
        doneButton.setOnClickListener(ClickDispatcher(15, viewModel, this))
    }
}
