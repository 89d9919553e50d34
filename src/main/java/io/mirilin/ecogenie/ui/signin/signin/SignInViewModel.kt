/*
 * Holds the sign-in form's email and password, both null until set, and the account they sign in.
 */
package io.mirilin.ecogenie.ui.signin.signin

import account.AccountHolder
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.storage.preference.OnboardingConfig

/** The sign-in form and the account it signs in. */
class SignInViewModel(application: Application) : AndroidViewModel(application) {
    var email: String? = null
    var password: String? = null
    var accountHolder = AccountHolder(null, 0)
    /**
     * Nullable, though it starts with a fresh config.
     */
    var onboardingConfig: OnboardingConfig? = OnboardingConfig()
}
