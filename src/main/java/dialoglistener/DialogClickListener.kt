package dialoglistener

import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment

/** Tells the BLE scan screen [target] which dialog button or dismiss ([code]) was used. */
class DialogClickListener(val target: Any, val code: Int) : (Int, DialogActionType, String?) -> Unit {
    override fun invoke(dialogId: Int, type: DialogActionType, input: String?) {
        (target as GDPScanBleFragment).dialogClicks.value = code
    }
}
