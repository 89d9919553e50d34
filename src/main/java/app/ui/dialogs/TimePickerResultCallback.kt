/*
 * Handles a three-value result for ControlLogFragment. In mode 0 the first value picks start or
 * end time. The fragment's timePickerViewModel gets a title and the clamped hour and minute. A
 * TimePicker bottom sheet is then queued on the dialog sequence, with a TimeRangeCallback whose
 * mode matches the bound being edited. Other modes finish the hosting activity.
 */
package app.ui.dialogs

import android.content.Context
import androidx.fragment.app.viewModels
import bottomsheet.DialogBinder
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogResult
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePicker
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePickerViewModel

class TimePickerResultCallback(
    private val fragment: ControlLogFragment,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (mode) {
            0 -> {
                // These casts throw if the values are not Boolean, Int and Int.
                val isStartTime = first as Boolean
                val hour = second as Int
                val minute = third as Int
                val viewModel = fragment.timePickerViewModel
                if (isStartTime) {
                    // 시작 시간 설정
                    viewModel.value.title = fragment.getString(R.string.control_log_picker_start)
                    // The hour may reach 24 so that an end of 24:00 is possible, e.g. 30 becomes
                    // 24. Negative values pass unchanged.
                    viewModel.value.hour = hour.coerceAtMost(24)
                    viewModel.value.minute = minute.coerceAtMost(59)

                    // This returns after the title and values are set but before the sheet is
                    // built when there is no Context.
                    if (fragment.context == null) return
                    // onResult is set on this lazily obtained view model, while title, hour and
                    // minute went to fragment.timePickerViewModel.
                    val pickerViewModel = fragment.viewModels<TimePickerViewModel>()
                    // The TimePicker is built by reflection through its Context constructor. This
                    // throws at runtime if that constructor is missing.
                    val owner = TimePicker::class.java.getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<TimePickerViewModel>
                    // Mode 1 sets the from time only if it is not after the current to time.
                    pickerViewModel.value.onResult = TimeRangeCallback(fragment, 1)
                    // The sheet is queued, not shown directly. The empty lambdas add no further
                    // handling.
                    fragment.getDialogSequenceViewModel().enqueue(
                        DialogResult(
                            DialogBinder(
                                owner,
                                pickerViewModel.value
                            ) {
                            }
                        ) {
                        }
                    )
                } else {
                    // 종료 시간 설정
                    viewModel.value.title = fragment.getString(R.string.picker_endtime)
                    viewModel.value.hour = hour.coerceAtMost(24)
                    viewModel.value.minute = minute.coerceAtMost(59)

                    if (fragment.context == null) return
                    val pickerViewModel = fragment.viewModels<TimePickerViewModel>()
                    val owner = TimePicker::class.java.getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<TimePickerViewModel>
                    // Mode 0 sets the to time only if it is not before the current from time.
                    pickerViewModel.value.onResult = TimeRangeCallback(fragment, 0)
                    fragment.getDialogSequenceViewModel().enqueue(
                        DialogResult(
                            DialogBinder(
                                owner,
                                pickerViewModel.value
                            ) {
                            }
                        ) {
                        }
                    )
                }
            }
            else -> {
                // 화면 닫기
                fragment.requireActivity().finish()
            }
        }
    }
}
