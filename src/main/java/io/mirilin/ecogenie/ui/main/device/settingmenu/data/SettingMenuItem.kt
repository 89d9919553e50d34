package io.mirilin.ecogenie.ui.main.device.settingmenu.data

import androidx.annotation.StringRes
import io.mirilin.ecogenie.R

/**
 * The items of a device's setting menu, in the order its action dispatches on; [title] is null for
 * an item this app does not offer.
 */
enum class SettingMenuItem(@StringRes val title: Int?) {
    DEVICE_SETTINGS(R.string.setting_menu_device_settings),
    SYNC_GATEWAY(R.string.setting_menu_sync_gateway),
    RENAME(null),
    LOCATION(null),
    SYNC_DEVICE(R.string.setting_menu_sync_device),
    NETWORK(null),
    NOTIFICATION(null),
    DELETE(R.string.setting_menu_delete),
    SMALIA_DEVICES(R.string.setting_menu_smalia_devices),
}
