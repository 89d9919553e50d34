package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One stored point of a device's power history for a [scope]; [isCompleted] once the period has
 * ended.
 */
@Entity(tableName = "power_history", primaryKeys = ["uuid", "host_uuid", "scope", "timestamp"])
data class PowerHistory(
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "host_uuid") val hostUuid: String,
    @ColumnInfo(name = "scope") val scope: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "value") val data: String?,
    @ColumnInfo(name = "is_completed") val isCompleted: Boolean,
)
