package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey

class CacheDao_Impl(val db: RoomDatabase) : CacheDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(2)

    override suspend fun insert(key: GatewayExchangedKey) {
        performSuspending(db, false, true, CachedQueryTask(16, this, key))
    }

    override suspend fun getKeys(gatewayUuid: String): List<GatewayExchangedKey> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM gateway_exchanged_key WHERE gateway_uuid = ?").use { stmt ->
                stmt.bindText(1, gatewayUuid)
                val _cursorIndexOfGatewayUuid = getColumnIndexOrThrow(stmt, "gateway_uuid")
                val _cursorIndexOfKeyId = getColumnIndexOrThrow(stmt, "key_id")
                val _cursorIndexOfEncrypt = getColumnIndexOrThrow(stmt, "encrypt")
                buildList {
                    while (stmt.step()) {
                        add(
                            GatewayExchangedKey(
                                gatewayUuid = stmt.getText(_cursorIndexOfGatewayUuid),
                                keyId = stmt.getText(_cursorIndexOfKeyId),
                                encrypt = stmt.getText(_cursorIndexOfEncrypt),
                            ),
                        )
                    }
                }
            }
        }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM gateway_exchanged_key") }
    }
}
