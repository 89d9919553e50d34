/*
 * Ties the minute picker's range to the hour: hour 24 allows only minute 0, and any other hour
 * reopens the full range of the view model's minute values.
 */
package app.ui.timepicker

import android.widget.NumberPicker
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePicker
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePickerViewModel

class HourChangeListener(
    val timePicker: TimePicker,
    val viewModel: TimePickerViewModel,
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // 시간이 24일 경우는 분을 0으로 고정
        if (newVal == 24) {
            timePicker.minutePicker.run {
                minValue = 0
                maxValue = 0
                value = 0
            }
        } else {
            timePicker.minutePicker.run {
                minValue = 0
                // maxValue is an index, so with 12 minute values the picker range becomes 0..11;
                // the current value is not touched here.
                maxValue = viewModel.minuteValues.lastIndex
            }
        }
    }
}
