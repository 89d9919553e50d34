package io.mirilin.ecogenie.ui.signin.signup

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

/** Sign-up: the new account's password, then on to its verification. */
class SignUpPwdFragment : NDBaseFragment() {
    lateinit var binding: Binding
    val viewModel = activityViewModels<SignUpViewModel>()

    class Binding(val nextInput: TextInput)

    /** The password entered last, handed to the verification page. */
    var password: String? = null
        private set

    fun go2Verification(password: String) {
        this.password = password
    }
}
