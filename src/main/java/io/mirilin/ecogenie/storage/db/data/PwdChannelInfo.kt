package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A channel of a power distribution board.
 */
@Entity(tableName = "pwd_channels", primaryKeys = ["device_uuid", "channel_id"])
data class PwdChannelInfo(
    @ColumnInfo(name = "device_uuid") val deviceUuid: String,
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "channel_category") val channelCategory: String,
    @ColumnInfo(name = "channel_number") val channelNumber: String,
    @ColumnInfo(name = "channel_name") val channelName: String?,
)
