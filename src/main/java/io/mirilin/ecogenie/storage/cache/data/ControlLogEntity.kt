/*
 * Room table of device control logs, with one row per deviceUuid, time, scope and apiOrder. Each
 * row also stores a from/to range, indexed with deviceUuid for lookups by device and range.
 */
package io.mirilin.ecogenie.storage.cache.data

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "control_logs",
    primaryKeys = ["deviceUuid", "time", "scope", "apiOrder"],
    indices = [
        Index(value = ["deviceUuid", "from", "to"])
    ]
)
data class ControlLogEntity(
    val deviceUuid: String,
    val type: String,
    val time: Long,
    val scope: String,
    val value: String,
    val programName: String? = null,
    val serviceName: String? = null,
    val organizationName: String? = null,
    val from: Long,
    val to: Long,
    val apiOrder: Int = 0,
    val cacheTime: Long = System.currentTimeMillis()
)
