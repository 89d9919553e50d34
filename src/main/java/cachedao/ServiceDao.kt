package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.ServiceEntity
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * The store's services (`service`).
 */
@Dao
interface ServiceDao {
    val insertAdapter: EntityInsertAdapter<ServiceEntity>

    /**
     * Reads a stored status back; an unknown value throws IllegalArgumentException.
     */
    fun parseState(value: String): NDServiceV2.EnabledState

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(services: List<ServiceEntity>)

    @Query("DELETE FROM service")
    suspend fun clearData()
}
