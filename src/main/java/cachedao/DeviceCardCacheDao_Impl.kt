/*
 * Implements DeviceCardCacheDao on a Room database: writes run in transactions, and get reads one
 * row through a prepared statement.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo

class DeviceCardCacheDao_Impl(val db: RoomDatabase) : DeviceCardCacheDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(1)

    override suspend fun insert(info: DeviceCardCacheInfo) {
        performSuspending(db, false, true, CachedQueryTask(15, this, info))
    }

    /**
     * A read-only call outside a transaction; use closes the statement even if reading throws.
     */
    override suspend fun get(uuid: String): DeviceCardCacheInfo? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM device_card_cache WHERE uuid = ?").use { stmt ->
                stmt.bindText(1, uuid)
                // Columns are found by name, so the table's column order does not matter; a
                // missing column throws.
                val _cursorIndexOfUuid = getColumnIndexOrThrow(stmt, "uuid")
                val _cursorIndexOfCacheData = getColumnIndexOrThrow(stmt, "cache_data")
                // Only the first matching row is read; step returning false means no match.
                if (stmt.step()) {
                    // A null cache_data stays null; uuid is read as non-null.
                    DeviceCardCacheInfo(
                        uuid = stmt.getText(_cursorIndexOfUuid),
                        cacheData = if (stmt.isNull(_cursorIndexOfCacheData)) null else stmt.getText(_cursorIndexOfCacheData),
                    )
                } else {
                    null
                }
            }
        }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM device_card_cache") }
    }
}
