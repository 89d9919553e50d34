package callbacks

import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType

/** Told the dialog id, the action taken on it and the text entered, if any. */
interface DialogCallback : (Int, DialogActionType, String?) -> Unit
