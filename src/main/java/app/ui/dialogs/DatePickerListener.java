/*
 * Turns the date picked in a DatePickerDialog into epoch milliseconds and stores it in minDtm of
 * the host fragment's calendar view model. Kind 0 expects a ControlLogFragment and any other kind
 * a BaseDetailFragment; apart from that cast, both branches do the same.
 */
package app.ui.dialogs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import io.mirilin.ecogenie.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment;
import io.mirilin.ecogenie.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.ecogenie.ui.main.device.detail.datepicker.NDCalendarViewModel;

import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

  public final int kind;
  public final BottomSheetDialogFragment fragment;

  public DatePickerListener(BottomSheetDialogFragment controlLogFragment, int kind) {
    this.kind = kind;
    this.fragment = controlLogFragment;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    Calendar myCalendar;
    switch (kind) {
      case 0 -> {
        // getInstance starts from the current moment in the default time zone, so only year, month
        // and day are replaced and the current time of day stays in the result.
        myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, year);
        // month is zero-based both as DatePicker delivers it and as Calendar.MONTH expects, so
        // March arrives and is stored as 2.
        myCalendar.set(Calendar.MONTH, month);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        NDCalendarViewModel it = (NDCalendarViewModel) ((ControlLogFragment) fragment).calendarViewModel.getValue();
        // Boxed because minDtm holds an object value, which CancelListener sets back to null.
        Long date = myCalendar.getTimeInMillis();
        it.minDtm.setValue(date);
      }
      default -> {
        myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, month);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        NDCalendarViewModel it = (NDCalendarViewModel) ((BaseDetailFragment) fragment).calendarViewModel.getValue();
        Long date = myCalendar.getTimeInMillis();
        it.minDtm.setValue(date);
      }
    }
  }
}
