package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A service solution and whether the user has activated it.
 */
@Entity(tableName = "service_solution")
data class ServiceSolution(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "service_name") val serviceName: String,
    @ColumnInfo(name = "activated") val isActivated: Boolean,
)
