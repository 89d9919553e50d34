/*
 * Declares Room access to `service_detail`, keyed by uuid. Details are inserted one at a time,
 * replacing any row with the same key, and read back by uuid.
 */
package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * The services' detail pages (`service_detail`).
 */
@Dao
interface ServiceDetailDao {
    val insertAdapter: EntityInsertAdapter<ServiceDetailEntity>

    /**
     * Reads a stored status back; an unknown value throws IllegalArgumentException.
     */
    fun parseState(value: String): NDServiceV2.EnabledState

    /**
     * A second insert with the same uuid replaces the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(detail: ServiceDetailEntity)

    /**
     * Returns null when no row has this uuid.
     */
    @Query("SELECT * FROM service_detail WHERE uuid = ?")
    suspend fun get(uuid: String): ServiceDetailEntity?

    @Query("DELETE FROM service_detail")
    suspend fun clearData()
}
