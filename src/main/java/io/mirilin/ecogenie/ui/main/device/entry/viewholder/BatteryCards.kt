package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.data.BatteryCacheData
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Shows the battery card on the tab last chosen for [accessoryInfo] (see [BatteryCacheData]). */
suspend fun dataBound(accessoryInfo: AccessoryInfo, batteryViewHolder: BatteryViewHolder) {
    val cached = withContext(Dispatchers.IO) { CachedDatabase.get().deviceCardCacheDao().get(accessoryInfo.uuid) }
    val tab = cached?.cacheData
        ?.let { runCatching { BatteryCacheData.SelectedTab.valueOf(JSONObject(it).getString(SELECTED_TAB)) }.getOrNull() }
        ?: BatteryCacheData().selectedTab
    showBatteryTab(batteryViewHolder, accessoryInfo, tab)
}

/** Shows the readings of [accessoryInfo] on the card's current tab. */
suspend fun refreshDashboardInfo(accessoryInfo: AccessoryInfo?, viewHolder: BatteryViewHolder) {
    accessoryInfo ?: return
    val tab = if (viewHolder.subtitleText.isSelected) BatteryCacheData.SelectedTab.POWER else BatteryCacheData.SelectedTab.REMAIN
    showBatteryTab(viewHolder, accessoryInfo, tab)
    viewHolder.updateBatteryImage(accessoryInfo)
}

/** Shows [selectedTab] on the card of [holder] and keeps it as the card's tab. */
suspend fun switchContentView(holder: BatteryViewHolder, selectedTab: BatteryCacheData.SelectedTab) {
    val accessoryInfo = holder.deviceInfo as AccessoryInfo? ?: return
    showBatteryTab(holder, accessoryInfo, selectedTab)
    val json = JSONObject().put(SELECTED_TAB, selectedTab.name).toString()
    withContext(Dispatchers.IO) {
        CachedDatabase.get().deviceCardCacheDao().insert(DeviceCardCacheInfo(accessoryInfo.uuid, json))
    }
}

/** Shows the charge and working status of the KP-GWBP-A battery bound to [holder]. */
suspend fun switchContentView(holder: BatteryKpGwbpAViewHolder) {
    val accessoryInfo = holder.deviceInfo as AccessoryInfo? ?: return
    val info = (accessoryInfo.latestDashboardInfo as NDKpGwbpADashboardInfo?)?.info
    holder.levelText.text = info?.storedElectricityPercent ?: "--"
    holder.setStatusText(holder.statusText, info?.workingOperationStatus)
}

/** The remaining tab shows the charge in %, the power tab the charging (+) or discharging (-) power in W. */
private fun showBatteryTab(holder: BatteryViewHolder, accessoryInfo: AccessoryInfo, tab: BatteryCacheData.SelectedTab) {
    holder.titleText.isSelected = tab == BatteryCacheData.SelectedTab.REMAIN
    holder.subtitleText.isSelected = tab == BatteryCacheData.SelectedTab.POWER
    val info = (accessoryInfo.latestDashboardInfo as NDStgBatteryDashboardInfo?)?.info
    if (tab == BatteryCacheData.SelectedTab.REMAIN) {
        holder.levelText.text = info?.storedElectricityPercent ?: "--"
        holder.percentText.text = "%"
    } else {
        holder.levelText.text = info?.instantChargingOrDischargingElectricity ?: "--"
        holder.percentText.text = "W"
    }
    BatteryViewHolder.setStatusText(holder, holder.statusText, info?.let { holder.resolveWorkingStatus(it) })
}

private const val SELECTED_TAB = "selectedTab"
