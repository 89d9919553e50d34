/*
 * Room DAO for each device's cached card: it reads by uuid and replaces on insert.
 */
package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo

/**
 * The cached card state of each device (`device_card_cache`).
 */
@Dao
interface DeviceCardCacheDao {
    val insertAdapter: EntityInsertAdapter<Any>

    /**
     * A card whose primary key is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: DeviceCardCacheInfo)

    /**
     * Returns null when no row has this uuid.
     */
    @Query("SELECT * FROM device_card_cache WHERE uuid = ?")
    suspend fun get(uuid: String): DeviceCardCacheInfo?

    @Query("DELETE FROM device_card_cache")
    suspend fun clearData()
}
