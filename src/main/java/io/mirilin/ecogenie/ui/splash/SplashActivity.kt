package io.mirilin.ecogenie.ui.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.callback.ErrorObserverWrapper
import app.ui.callback.LambdaDispatcher
import io.mirilin.ecogenie.R

/**
 * The launcher, also opened by the app's links (`ecogenie://app.example/<tab>`): once the app
 * update check lets the start go on, the sign-in status leads to the main screen.
 */
class SplashActivity : AppCompatActivity() {
    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.appUpdate.observe(this, ErrorObserverWrapper(LambdaDispatcher(this, 29)))
    }
}
