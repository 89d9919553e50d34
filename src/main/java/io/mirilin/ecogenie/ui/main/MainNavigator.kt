package io.mirilin.ecogenie.ui.main

import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mirilin.ecogenie.R

/** Holds the app link the main screen was opened with, and opens its tab on [proceed]. */
class MainNavigator(private val activity: MainActivity) {
    private var link: Uri? = null

    fun open(link: Uri?) {
        this.link = link
    }

    /** Opens the tab that the pending link names, once; a link to no tab is dropped. */
    fun proceed() {
        val path = link?.pathSegments?.firstOrNull() ?: return
        link = null
        val tab = MainTab.entries.firstOrNull { it.raw == path } ?: return
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab.menuId
    }
}
