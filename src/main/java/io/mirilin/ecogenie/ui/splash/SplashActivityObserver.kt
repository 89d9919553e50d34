package io.mirilin.ecogenie.ui.splash

import android.content.Intent
import androidx.lifecycle.Observer
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.signin.SignInActivity

/**
 * Replaces the splash by the main screen once an account is signed in, else by the sign-in screens,
 * handing on its link.
 */
class SplashActivityObserver(private val activity: SplashActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.startActivity(Intent(activity, if (value) MainActivity::class.java else SignInActivity::class.java).setData(activity.intent.data))
        activity.finish()
    }
}
