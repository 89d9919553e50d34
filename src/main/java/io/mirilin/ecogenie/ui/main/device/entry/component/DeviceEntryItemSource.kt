package io.mirilin.ecogenie.ui.main.device.entry.component

import androidx.recyclerview.widget.DiffUtil
import io.mirilin.ecogenie.storage.db.data.DeviceInfo

/**
 * Tells listed devices apart by uuid; a device whose name and online status stay but whose
 * readings are newer changes with [DashboardChangePayload].
 */
class DeviceEntryItemSource : DiffUtil.ItemCallback<DeviceInfo>() {
    override fun areItemsTheSame(oldItem: DeviceInfo, newItem: DeviceInfo) = oldItem.deviceUuid == newItem.deviceUuid

    override fun areContentsTheSame(oldItem: DeviceInfo, newItem: DeviceInfo) =
        sameCard(oldItem, newItem) && oldItem.generateAt == newItem.generateAt

    override fun getChangePayload(oldItem: DeviceInfo, newItem: DeviceInfo): Any? =
        DashboardChangePayload.takeIf { sameCard(oldItem, newItem) }

    private fun sameCard(oldItem: DeviceInfo, newItem: DeviceInfo) =
        oldItem.deviceName == newItem.deviceName && oldItem.deviceOnlineStatus == newItem.deviceOnlineStatus
}
