package io.mirilin.ecogenie.ui.main

import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mirilin.ecogenie.R

/** Holds the app link the main screen was opened with, and opens its tab on [proceed]. */
class MainNavigator(private val activity: MainActivity) {
    private var link: Uri? = null

    fun open(link: Uri?) {
        this.link = link
    }

    /**
     * Opens the tab that the pending link names, once, with the link's query parameters (e.g.
     * `gatewayUuid`) as its arguments; a link to no tab is dropped.
     */
    fun proceed() {
        val link = link ?: return
        this.link = null
        val tab = MainTab.entries.firstOrNull { it.raw == link.pathSegments.firstOrNull() } ?: return
        val args = Bundle().apply { link.queryParameterNames.forEach { putString(it, link.getQueryParameter(it)) } }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val navController = host.navController
        navController.navigate(tab.menuId, args, navOptions { popUpTo(navController.graph.startDestinationId) { inclusive = true } })
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(tab.menuId).isChecked = true
    }
}
