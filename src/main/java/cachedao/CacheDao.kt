/*
 * Room DAO for the gateway key table; CacheDao_Impl supplies the bodies.
 */
package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey

/**
 * The keys exchanged with gateways (`gateway_exchanged_key`).
 */
@Dao
interface CacheDao {
    val insertAdapter: EntityInsertAdapter<Any>

    /**
     * A key whose primary key is already stored replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(key: GatewayExchangedKey)

    @Query("DELETE FROM gateway_exchanged_key")
    suspend fun clearData()
}
