/*
 * Implements GatewayNetworkStatusDao; both methods run as suspending read-write transactions on
 * the given database.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus

class GatewayNetworkStatusDao_Impl(val db: RoomDatabase) : GatewayNetworkStatusDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(3)

    override suspend fun insert(status: GatewayNetworkStatus) {
        // CachedQueryTask writes the row, given this DAO and the status.
        performSuspending(db, false, true, CachedQueryTask(17, this, status))
    }

    override suspend fun clearData() {
        // Plain SQL with no result; every row is removed.
        performSuspending(db, false, true) { it.execSQL("DELETE FROM device_net_status_cache") }
    }
}
