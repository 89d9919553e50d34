package io.mirilin.ecogenie.architecture.ui.dialog

import callbacks.DialogCallback
import io.mirilin.ecogenie.architecture.ui.button.AlertActionButton

/**
 * A dialog button: its [text], its [style] and what a tap runs.
 */
class DialogButton(val text: String, val style: AlertActionButton.ActionStyle? = null) {
    /** Runs on a tap. */
    var action: (() -> Unit)? = null

    /** Runs on a tap: a () -> Unit, or a (dialog id, action, input text) -> Unit. */
    var onClick: Function<*>? = null

    /** Told the dialog id and the action on a tap. */
    var clickListener: ((Int, DialogActionType, String?) -> Unit)? = null

    /** Runs when the tap closes the dialog. */
    var dismissCallback: DialogCallback? = null

    /** Runs every handler that is set, for the dialog [dialogId]; [input] is the text typed in it. */
    fun click(dialogId: Int, type: DialogActionType, input: String? = null) {
        action?.invoke()
        dismissCallback?.invoke()
        when (val run = onClick) {
            is Function0<*> -> run()
            is Function3<*, *, *, *> ->
                @Suppress("UNCHECKED_CAST")
                (run as (Int, DialogActionType, String?) -> Unit)(dialogId, type, input)
        }
        clickListener?.invoke(dialogId, type, null)
    }
}
