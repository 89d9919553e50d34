package signupdialog

import io.mirilin.ecogenie.ui.signin.signup.SignUpNameFragment

/** Kind 1: OK on the no-biometrics dialog of the sign-up name page leaves the sign-up. */
class SignUpNameCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as SignUpNameFragment).activity?.finish()
        }
    }
}
