package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A key exchanged with a gateway; a gateway holds each key id once.
 */
@Entity(tableName = "gateway_exchanged_key", primaryKeys = ["gateway_uuid", "key_id"])
data class GatewayExchangedKey(
    @ColumnInfo(name = "gateway_uuid") val gatewayUuid: String,
    @ColumnInfo(name = "key_id") val keyId: String,
    @ColumnInfo(name = "encrypt") val encrypt: String,
)
