package io.mirilin.ecogenie.ui.signin.signup

import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Sign-up: the user's name, then biometrics when the phone has them. */
class SignUpNameFragment : NDBaseFragment() {
    /** Shows a message dialog with id [id] and one button. */
    fun showMessageDialog(id: Int, title: String?, message: String?, primaryButton: DialogButton?) {
        showDialog(id, title = title, message = message, leftButton = primaryButton)
    }
}
