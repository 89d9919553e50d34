package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cached card state of one device, as the JSON of a [CacheData].
 */
@Entity(tableName = "device_card_cache")
data class DeviceCardCacheInfo(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "cache_data") val cacheData: String?,
)
