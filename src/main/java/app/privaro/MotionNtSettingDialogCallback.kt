/*
 * Dialog callback for the motion notification settings screen that either hands navigation to
 * BleGatewayModelCompanion or closes the hosting activity, as chosen by action. It ignores the
 * dialog's which, type and password arguments.
 */
package app.privaro

import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.MotionNtSettingFragment
import util.BleGatewayModelCompanion

// action picks which dialog callback this instance performs
class MotionNtSettingDialogCallback(val fragment: MotionNtSettingFragment, val action: Int) :
    (Int, DialogActionType, String?) -> Unit {
    override fun invoke(which: Int, type: DialogActionType, password: String?) {
        when (action) {
            0 -> {
                BleGatewayModelCompanion.navigate(fragment, 2)
            }
            else -> {
                // activity is null once the fragment is detached, so nothing is finished then.
                fragment.activity?.finish()
            }
        }
    }
}
