package io.mirilin.ecogenie.ui.signin.signup

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Sign-up: confirms the account, then signs in. */
class SignUpVerifyFragment : NDBaseFragment() {
    /** Whether sign-in was asked for. */
    var signInRequested = false
        private set

    fun signIn() {
        signInRequested = true
    }
}
