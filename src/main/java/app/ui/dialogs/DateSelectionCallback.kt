/*
 * Handles a date-dialog result for ControlLogFragment, chosen by mode. Mode 0 turns the picked
 * timestamp into midnight of that day, resets the time-range picker to the whole day and writes
 * that day's bounds into the view model's start and end flows. Any other mode only copies a
 * non-null timestamp onto the date picker view.
 */
package app.ui.dialogs

import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment
import java.util.Calendar
import timeutil.setStartOfDay

class DateSelectionCallback(
    private val fragment: ControlLogFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(dialogResult: Any?) {
        when (mode) {
            0 -> {
                // 선택한 날짜를 00:00:00 기준으로 계산
                val selectedDateTimestamp = dialogResult as Long
                Calendar.getInstance().run {
                    setStartOfDay(selectedDateTimestamp)
                    val selectedDateTime = timeInMillis

                    // 시간 선택기를 00:00~24:00으로 리셋
                    fragment.timeRangePickerView.apply {
                        // The 00:00–24:00 range matches the whole-day bounds written to the view
                        // model below.
                        fromHour = 0
                        fromMinute = 0
                        toHour = 24
                        toMinute = 0
                        updateTimeText()
                        notifyTimeRangeChanged()
                    }

                    // 선택한 날짜 하루 전체를 조회 범위로 설정
                    val viewModel = fragment.controlLogViewModel.value
                    viewModel.startTimeFlow.value = selectedDateTime
                    // End is the day's last millisecond, e.g. a start of 0 gives 0 + 86,400,000 −
                    // 1 = 86,399,999.
                    viewModel.endTimeFlow.value = selectedDateTime + (24 * 3600 * 1000) - 1
                }
            }
            else -> {
                // null이 전달될 수 있음
                val selectedDateTimestamp = dialogResult as Long?
                if (selectedDateTimestamp != null) {
                    fragment.datePickerView.currentTimestamp = selectedDateTimestamp
                }
                // null이면 원래 날짜 유지 (아무것도 하지 않음)
            }
        }
    }
}
