package io.mirilin.ecogenie.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.cache.query.KindedCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.mirilin.ecogenie.R

/**
 * The main screen: the bottom navigation between the device, service and home tabs, opened on the
 * tab an app link names. A Hilt activity: its tabs' Hilt components and view models hang off its own.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    val bottomBarViewModel = viewModels<BottomBarViewModel>()
    val navigator = MainNavigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomBar.setOnItemSelectedListener(KindedCallback(navHost.navController, 0))
        bottomBar.setOnNavigationItemReselectedListener(KindedCallback(this, 0))
        if (savedInstanceState == null) {
            navigator.open(intent.data)
            navigator.proceed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigator.open(intent.data)
        navigator.proceed()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
