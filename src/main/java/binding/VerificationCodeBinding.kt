package binding

import android.view.View
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

/** View binding of the verification code page: the code field. */
class VerificationCodeBinding(val root: View, val codeInput: TextInput) {
    companion object {
        fun bind(root: View) = VerificationCodeBinding(root, root.findViewById(R.id.codeInput))
    }
}
