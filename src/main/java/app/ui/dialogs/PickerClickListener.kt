/*
 * Click handler for ControlLogFragment's pickers, chosen by mode. Mode 0 opens a date dialog that
 * starts at the current selection or now and cannot go back past 90 days. Other modes join the
 * selected date with the time-range picker's hours and minutes and write the millisecond bounds to
 * the view model.
 */
package app.ui.dialogs

import android.view.View
import dialogutil.createDatePickerDialog
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment
import java.util.Calendar
import timeutil.setStartOfDay

class PickerClickListener(private val fragment: ControlLogFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View): Unit = when (mode) {
        0 -> {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Going back 89 days from today's midnight leaves today plus 89 earlier days
                // selectable.
                add(Calendar.DAY_OF_MONTH, -89) // 오늘 포함해서 90일
            }
            val minDate = calendar.timeInMillis
            val initialDate = fragment.datePickerView.currentTimestamp ?: System.currentTimeMillis()

            val datePicker =
                fragment.requireContext().createDatePickerDialog(initialDate, minDate, DatePickerListener(fragment, 0))
            datePicker.setOnCancelListener(
                CancelListener(
                    fragment,
                    0
                )
            )
            datePicker.show()
        }
        else -> {
            // 선택한 날짜의 00:00:00을 기준으로 시간 범위를 밀리초 타임스탬프로 변환
            Calendar.getInstance().run {
                timeInMillis = fragment.datePickerView.currentTimestamp ?: System.currentTimeMillis()
                setStartOfDay(null)

                val startOfDay = timeInMillis
                val selectedStartTime =
                    startOfDay + fragment.timeRangePickerView.getFromTime().first * 3600 * 1000L + fragment.timeRangePickerView.getFromTime().second * 60 * 1000L
                val selectedEndTime =
                    startOfDay + fragment.timeRangePickerView.getToTime().first * 3600 * 1000L + fragment.timeRangePickerView.getToTime().second * 60 * 1000L

                val viewModel = fragment.controlLogViewModel.value
                viewModel.startTimeFlow.value = selectedStartTime
                // Subtracting 1 ms makes the end inclusive, so a 24:00 end gives the day's last
                // millisecond, as in DateSelectionCallback.
                viewModel.endTimeFlow.value = selectedEndTime - 1
            }
        }
    }
}
