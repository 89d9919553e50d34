package app.ui.dialogs

import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment

/**
 * Mode 0 sets the end of the range and other modes set the start. A value that would put the start
 * after the end is dropped.
 */
class TimeRangeCallback(
    private val fragment: ControlLogFragment,
    private val mode: Int
) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        when (mode) {
            0 -> {
                // 종료 시간을 선택하는 경우: 시작 시간보다 이전이 아닌지 검증
                val currentFromMinutes = fragment.timeRangePickerView.fromHour * 60 + fragment.timeRangePickerView.fromMinute
                val newToMinutes = hour * 60 + minute

                // An end equal to the start is accepted, which gives a zero-length range.
                if (currentFromMinutes <= newToMinutes) {
                    fragment.timeRangePickerView.apply {
                        toHour = hour
                        toMinute = minute
                        updateTimeText()
                        notifyTimeRangeChanged()
                    }
                }
                // currentFromMinutes > newToMinutes인 경우 변경하지 않음 (아무것도 하지 않음)
            }
            else -> {
                // 시작 시간을 선택하는 경우: 종료 시간보다 이후가 아닌지 검증
                val newFromMinutes = hour * 60 + minute
                val currentToMinutes = fragment.timeRangePickerView.toHour * 60 + fragment.timeRangePickerView.toMinute

                if (newFromMinutes <= currentToMinutes) {
                    fragment.timeRangePickerView.apply {
                        fromHour = hour
                        fromMinute = minute
                        updateTimeText()
                        notifyTimeRangeChanged()
                    }
                }
                // newFromMinutes > currentToMinutes인 경우 변경하지 않음 (아무것도 하지 않음)
            }
        }
    }
}
