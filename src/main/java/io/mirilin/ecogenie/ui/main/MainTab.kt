package io.mirilin.ecogenie.ui.main

import io.mirilin.ecogenie.R

/** The tabs of the main screen's bottom navigation; [raw] names a tab in the app's links. */
enum class MainTab(val raw: String, val menuId: Int) {
    DEVICE("device", R.id.deviceEntryFragment),
    SERVICE("service", R.id.serviceEntryFragment),
    HOME("home", R.id.menu_admin),
}
