package io.mirilin.ecogenie.ui.signin.forgetpassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class ForgetPasswordViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var baseUrl: String

    /** The code the user typed on the verification page, sent with the new password. */
    var verificationCode = ""
}
