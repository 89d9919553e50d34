package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.MyServiceEntity
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * The services the user has (`my_service`).
 */
@Dao
interface MyServiceDao {
    val insertAdapter: EntityInsertAdapter<MyServiceEntity>

    /**
     * Reads a stored status back; an unknown value throws IllegalArgumentException.
     */
    fun parseState(value: String): NDServiceV2.EnabledState

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(services: List<MyServiceEntity>)

    @Query("DELETE FROM my_service")
    suspend fun clearData()
}
