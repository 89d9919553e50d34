package io.mirilin.ecogenie.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Event

/** The checks of the start: is this version current, then is an account signed in. */
class SplashViewModel : ViewModel() {
    /** The app store's answer; the store is an outside service, whose stand-in answers up to date. */
    val appUpdate: LiveData<Event<AppUpdateStatus>> = MutableLiveData(Event(AppUpdateStatus.UP_TO_DATE))

    /** Whether an account is signed in; sign-in is an outside service, whose stand-in answers yes. */
    val updateStatus: LiveData<Boolean> = MutableLiveData(true)
}
