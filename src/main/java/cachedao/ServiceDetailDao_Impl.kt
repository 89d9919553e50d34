/*
 * Implements ServiceDetailDao on CachedDatabase. Insert and get hand their work to CachedQueryTask
 * inside Room's performSuspending: insert runs as a write transaction and get as a read-only call.
 * clearData runs its DELETE directly.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import serviceconverters.EnabledStateConverter

class ServiceDetailDao_Impl(val db: CachedDatabase) : ServiceDetailDao {
    override val insertAdapter: EntityInsertAdapter<ServiceDetailEntity> = ServiceDetailInsertAdapter(db)

    override fun parseState(value: String): NDServiceV2.EnabledState = EnabledStateConverter.toState(value)

    override suspend fun insert(detail: ServiceDetailEntity) {
        performSuspending(db, false, true, CachedQueryTask(27, this, detail))
    }

    /**
     * The flags true and false make this a read-only call outside a transaction. The untyped
     * result is cast to a nullable type, so a null result passes through as no detail.
     */
    override suspend fun get(uuid: String): ServiceDetailEntity? =
        performSuspending(db, true, false, CachedQueryTask(26, uuid, this)) as ServiceDetailEntity?

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM service_detail") }
    }
}
