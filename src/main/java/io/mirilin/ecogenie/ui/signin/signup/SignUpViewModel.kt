package io.mirilin.ecogenie.ui.signin.signup

import androidx.lifecycle.ViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SignUpViewModel : ViewModel() {
    lateinit var baseUrl: String

    /** The new account's email and password, as entered so far. */
    var email: String? = null
    var password: String? = null
}
