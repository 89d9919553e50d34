package io.mirilin.ecogenie.ui.signin.forgetpassword

import io.mirilin.ecogenie.architecture.ui.button.FilledButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Asks for the account's email to send a password reset to. */
class ForgetPasswordFragment : NDBaseFragment() {
    lateinit var binding: Binding

    class Binding(val btnSend: FilledButton)
}
