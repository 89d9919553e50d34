/*
 * The email step of sign-up, sharing its view model with the other sign-up steps through the
 * activity.
 */
package io.mirilin.ecogenie.ui.signin.signup

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.button.FilledButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Sign-up's first step: the email. */
class SignUpFragment : NDBaseFragment() {
    lateinit var binding: Binding
    /**
     * Held as the Lazy itself, so callers read value to get the view model.
     */
    val viewModel = activityViewModels<SignUpViewModel>()

    class Binding(val btnSignUp: FilledButton)
}
