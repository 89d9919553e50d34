/*
 * Room DAO for home posts' cached UI state: replace on insert, clear all.
 */
package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo

/**
 * The cached UI state of each home post (`home_post_cache`).
 */
@Dao
interface HomePostCacheDao {
    val insertAdapter: EntityInsertAdapter<Any>

    /**
     * A post already stored under the same primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: HomePostCacheInfo)

    @Query("DELETE FROM home_post_cache")
    suspend fun clearData()
}
