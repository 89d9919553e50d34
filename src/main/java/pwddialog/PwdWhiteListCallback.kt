package pwddialog

import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment

/** Tells the white-list page [target] which of its error dialogs' buttons or cancels ([code]) was used. */
class PwdWhiteListCallback(val target: Any, val code: Int) : () -> Unit, (Int, DialogActionType, String?) -> Unit {
    override fun invoke() {
        (target as PwdWhiteListFragment).dialogClicks.value = code
    }

    override fun invoke(dialogId: Int, type: DialogActionType, input: String?) = invoke()
}
