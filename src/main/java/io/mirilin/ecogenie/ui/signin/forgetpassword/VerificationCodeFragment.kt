package io.mirilin.ecogenie.ui.signin.forgetpassword

import androidx.fragment.app.activityViewModels
import binding.VerificationCodeBinding
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Asks for the code mailed to reset the password. */
class VerificationCodeFragment : NDBaseFragment() {
    lateinit var binding: VerificationCodeBinding
    val viewModel = activityViewModels<ForgetPasswordViewModel>()
}
