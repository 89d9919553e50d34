package io.mirilin.ecogenie.ui.splash

import android.content.Intent
import androidx.lifecycle.Observer
import io.mirilin.ecogenie.ui.main.MainActivity

/** Once an account is signed in, replaces the splash by the main screen, handing on its link. */
class SplashActivityObserver(private val activity: SplashActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.startActivity(Intent(activity, MainActivity::class.java).setData(activity.intent.data))
            activity.finish()
        }
    }
}
