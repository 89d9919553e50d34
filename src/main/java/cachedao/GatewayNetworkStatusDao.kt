/*
 * Room DAO for gateways' cached network setting results, with replace-on-insert and a full clear.
 */
package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus

/**
 * The last network setting results of each gateway (`device_net_status_cache`).
 */
@Dao
interface GatewayNetworkStatusDao {
    val insertAdapter: EntityInsertAdapter<Any>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(status: GatewayNetworkStatus)

    /**
     * Empties the whole table, for every gateway at once.
     */
    @Query("DELETE FROM device_net_status_cache")
    suspend fun clearData()
}
