package io.mirilin.ecogenie.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.ui.main.MainActivity
import resource.Event

/**
 * The checks of the start: is this version current, then is an account signed in. App update and
 * sign-in are outside services, so this holds their stand-ins: the app store answers up to date,
 * and sign-in answers from a flag kept on the device ("not signed in" on a new install) that
 * [signIn] sets.
 */
class SplashViewModel : ViewModel() {
    /** The app store's answer; the store is an outside service, whose stand-in answers up to date. */
    val appUpdate: LiveData<Event<AppUpdateStatus>> = MutableLiveData(Event(AppUpdateStatus.UP_TO_DATE))

    /** Whether an account is signed in, as the sign-in stand-in's kept flag says. */
    val updateStatus: LiveData<Boolean> = MutableLiveData(account(EcogenieApplication.appContext).getBoolean(SIGNED_IN, false))

    companion object {
        private const val SIGNED_IN = "signed_in"

        private fun account(context: Context) = context.getSharedPreferences("sign_in", Context.MODE_PRIVATE)

        /** The sign-in stand-in signs the account in and opens the main screen in place of [activity], handing on its link. */
        fun signIn(activity: Activity) {
            account(activity).edit().putBoolean(SIGNED_IN, true).apply()
            activity.startActivity(Intent(activity, MainActivity::class.java).setData(activity.intent.data))
            activity.finish()
        }
    }
}
