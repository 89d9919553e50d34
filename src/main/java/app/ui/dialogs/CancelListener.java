/*
 * Handles a dialog being cancelled, with the kind given at construction choosing the action and
 * target required to be of the matching type. Kind 0 and any unknown kind clear the calendar view
 * model's minDtm, kind 1 forwards to a dialog config's cancel action, and kind 2 runs an owner's
 * cancel action.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType;
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig;
import io.mirilin.ecogenie.architecture.ui.dialog.DialogHolder;
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment;
import io.mirilin.ecogenie.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.ecogenie.ui.main.device.detail.datepicker.NDCalendarViewModel;
import callbacks.FragmentLaunch;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import actions.CancelActionHolder;

public final class CancelListener implements DialogInterface.OnCancelListener {

  /**
   * 0 means ControlLogFragment, 1 DialogHolder, 2 CancelActionHolder, and anything else
   * BaseDetailFragment.
   */
  public final int kind;
  public final Object target;

  public CancelListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // target is cast by kind, so a mismatched pair throws ClassCastException only when the dialog
    // is cancelled.
    switch(this.kind) {
      case 0:
        ((NDCalendarViewModel) ((ControlLogFragment) this.target).calendarViewModel.getValue()).minDtm.setValue(null);
        return;
      case 1: {
        DialogConfig config = ((DialogHolder) this.target).getConfig();
        Function3<Integer, DialogActionType, String, Unit> callback = config.getCancelAction();
        // A dialog without a callback is cancelled silently; otherwise the callback gets the
        // dialog's id and CANCEL.
        if (callback != null) {
          callback.invoke(config.getId(), DialogActionType.CANCEL, null);
        }
        return;
      }
      case 2:
        ((FragmentLaunch) ((CancelActionHolder) this.target).owner.cancelAction).invoke();
        return;
      default:
        ((NDCalendarViewModel) ((BaseDetailFragment) target).calendarViewModel.getValue()).minDtm.setValue(null);
    }
  }
}
