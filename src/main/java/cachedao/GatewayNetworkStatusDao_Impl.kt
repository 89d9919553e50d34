package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus

class GatewayNetworkStatusDao_Impl(val db: RoomDatabase) : GatewayNetworkStatusDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(3)

    override suspend fun insert(status: GatewayNetworkStatus) {
        performSuspending(db, false, true, CachedQueryTask(17, this, status))
    }

    override suspend fun get(uuid: String): GatewayNetworkStatus? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM device_net_status_cache WHERE uuid = ?").use { stmt ->
                stmt.bindText(1, uuid)
                val _cursorIndexOfUuid = getColumnIndexOrThrow(stmt, "uuid")
                val _cursorIndexOfP2p = getColumnIndexOrThrow(stmt, "p2p_setting_result")
                val _cursorIndexOfSta = getColumnIndexOrThrow(stmt, "sta_setting_result")
                if (stmt.step()) {
                    GatewayNetworkStatus(
                        uuid = stmt.getText(_cursorIndexOfUuid),
                        p2pSettingResult = if (stmt.isNull(_cursorIndexOfP2p)) null else stmt.getLong(_cursorIndexOfP2p).toInt(),
                        staSettingResult = if (stmt.isNull(_cursorIndexOfSta)) null else stmt.getLong(_cursorIndexOfSta).toInt(),
                    )
                } else {
                    null
                }
            }
        }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM device_net_status_cache") }
    }
}
