package io.mirilin.ecogenie.ui.signin.entry

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import signin.SignInStore

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SigninEntryViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var signInStore: SignInStore
}
