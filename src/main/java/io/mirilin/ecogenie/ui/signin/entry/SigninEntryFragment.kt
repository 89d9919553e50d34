package io.mirilin.ecogenie.ui.signin.entry

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The first sign-in screen: sign in, sign up or go on with a linked account. */
class SigninEntryFragment : NDBaseFragment() {
    /** The page's layout, which the sign-in buttons are stacked into. */
    lateinit var layout: ConstraintLayout

    lateinit var signUp: View
    lateinit var signInManually: View
    lateinit var signInCityOS: View
    lateinit var signInWithBiometrics: View

    fun createSignUpButton(view: View): View = button(view, R.string.signin_entry_sign_up)

    fun createSignInManuallyButton(view: View): View = button(view, R.string.signin_entry_sign_in_manually)

    fun createSignInCityOSButton(view: View): View = button(view, R.string.signin_entry_sign_in_cityos)

    fun createSignInWithBiometricsButton(view: View): View = button(view, R.string.signin_entry_sign_in_biometrics)

    fun createSignInButton(view: View): View = button(view, R.string.signin_entry_sign_in)

    private fun button(view: View, text: Int): View = Button(view.context).apply {
        id = View.generateViewId()
        setText(text)
    }

    companion object {
        /** The line between the account's buttons and the other ways to sign in. */
        fun createDivider(view: View): View = View(view.context).apply {
            id = View.generateViewId()
            minimumHeight = 1
        }
    }
}
