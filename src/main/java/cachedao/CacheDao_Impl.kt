/*
 * Runs CacheDao's writes on the given Room database, each as a suspending read-write transaction.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey

class CacheDao_Impl(val db: RoomDatabase) : CacheDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(2)

    override suspend fun insert(key: GatewayExchangedKey) {
        // Read-write and in a transaction; the row is written by CachedQueryTask, which receives
        // this DAO and the key.
        performSuspending(db, false, true, CachedQueryTask(16, this, key))
    }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM gateway_exchanged_key") }
    }
}
