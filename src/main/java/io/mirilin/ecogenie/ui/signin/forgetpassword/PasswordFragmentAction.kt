package io.mirilin.ecogenie.ui.signin.forgetpassword

import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/**
 * Leaves a page of the password reset: kind 0 the e-mail page, kind 1 the new password page; both
 * go back to the page before.
 */
class PasswordFragmentAction(val fragment: NDBaseFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment as ForgetPasswordFragment).findNavController().navigateUp()
            1 -> (fragment as NewPasswordFragment).findNavController().navigateUp()
        }
    }
}
