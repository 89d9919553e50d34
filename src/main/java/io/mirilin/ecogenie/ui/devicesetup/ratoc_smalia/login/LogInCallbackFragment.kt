package io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.login

import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Where the Ratoc Smalia account login returns to the app. */
class LogInCallbackFragment : NDBaseFragment() {
    /** Shows dialog [id] with a title, a text and one button. */
    fun showDialog(id: Int, title: String, text: String, button: DialogButton) {
        showDialog(id, title = title, message = text, leftButton = button)
    }
}
