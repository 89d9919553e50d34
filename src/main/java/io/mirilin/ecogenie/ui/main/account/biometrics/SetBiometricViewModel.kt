package io.mirilin.ecogenie.ui.main.account.biometrics

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SetBiometricViewModel(application: Application) : AndroidViewModel(application)
