package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last P2P and station setting results of a gateway; null when never set.
 */
@Entity(tableName = "device_net_status_cache")
data class GatewayNetworkStatus(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "p2p_setting_result") val p2pSettingResult: Int?,
    @ColumnInfo(name = "sta_setting_result") val staSettingResult: Int?,
)
