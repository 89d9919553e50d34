package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The dealer set for one gateway; the dealer fields are null while none is set.
 */
@Entity(tableName = "dealer")
data class DealerInfo(
    @ColumnInfo(name = "dealer_id") val dealerId: String?,
    @ColumnInfo(name = "dealer_name") val dealerName: String?,
    @ColumnInfo(name = "dealer_registered_at") val dealerRegisteredAt: String?,
    @ColumnInfo(name = "gateway_registered_at") val gatewayRegisteredAt: String?,
    @PrimaryKey @ColumnInfo(name = "gateway_uuid") val gatewayUuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "pid") val pid: String,
)
