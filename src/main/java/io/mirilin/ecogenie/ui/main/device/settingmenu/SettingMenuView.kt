package io.mirilin.ecogenie.ui.main.device.settingmenu

import android.view.View

/** A device's setting menu; its help rows open pages from [root]'s context. */
class SettingMenuView(private val root: View) {
    fun root(): View = root
}
