package io.mirilin.ecogenie.ui.main.device.settingmenu

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.main.device.settingmenu.data.SettingMenuItem

/** The setting menu of one accessory: which one, and who handles a tapped item. */
class SettingMenuViewModel : ViewModel() {
    /** The accessory's uuid; null until the menu is opened for one. */
    var accessoryId: String? = null

    /** Told the accessory's uuid and the item tapped. */
    var onMenuItemClick: ((String, SettingMenuItem) -> Unit)? = null
}
