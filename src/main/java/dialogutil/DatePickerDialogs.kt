package dialogutil

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * A date dialog opened on [initialDate] that offers the days from [minDate] up to today;
 * [listener] gets the picked day.
 */
fun Context.createDatePickerDialog(
    initialDate: Long,
    minDate: Long,
    listener: DatePickerDialog.OnDateSetListener,
): DatePickerDialog {
    val calendar = Calendar.getInstance().apply { timeInMillis = initialDate }
    return DatePickerDialog(
        this,
        listener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
    ).apply {
        datePicker.minDate = minDate
        datePicker.maxDate = System.currentTimeMillis()
    }
}
