/*
 * Picks one of two SELECTs on the accessory table by kind, binds its parameters, finds the column
 * positions by name and maps the first row to an AccessoryInfo. The statement is closed by use
 * once the row is read or found missing.
 */
package queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import io.mirilin.ecogenie.storage.db.dao.AccessoryDao
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * Reads one stored accessory. Kind 0 finds it under [hostUuid]; kind 1 by [uuid] alone, the first
 * row under any host. No row gives null.
 */
class AccessoryQuery(
    val hostUuid: String?,
    val uuid: String,
    val dao: AccessoryDao,
    val kind: Int,
) : (SQLiteConnection) -> AccessoryInfo? {
    override fun invoke(connection: SQLiteConnection): AccessoryInfo? {
        val sql = when (kind) {
            // Kind 0 matches both host and uuid; every other kind takes the uuid-only query.
            0 -> "SELECT * FROM accessory WHERE host_uuid = ? AND uuid = ?"
            else -> "SELECT * FROM accessory WHERE uuid = ? LIMIT 1"
        }
        return connection.prepare(sql).use { stmt ->
            if (kind == 0) {
                // For kind 0, hostUuid must not be null; the !! throws a NullPointerException
                // otherwise.
                stmt.bindText(1, hostUuid!!)
                stmt.bindText(2, uuid)
            } else {
                stmt.bindText(1, uuid)
            }
            // Each lookup throws when the result has no column of that name, so a missing column
            // fails before any row is read.
            val _cursorIndexOfHostUuid = getColumnIndexOrThrow(stmt, "host_uuid")
            val _cursorIndexOfUuid = getColumnIndexOrThrow(stmt, "uuid")
            val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
            val _cursorIndexOfModel = getColumnIndexOrThrow(stmt, "model")
            val _cursorIndexOfOnlineStatus = getColumnIndexOrThrow(stmt, "online_status")
            val _cursorIndexOfAttribute = getColumnIndexOrThrow(stmt, "attribute")
            val _cursorIndexOfLatestInfo = getColumnIndexOrThrow(stmt, "latest_info")
            val _cursorIndexOfOrder = getColumnIndexOrThrow(stmt, "order_index")
            val _cursorIndexOfFetchTime = getColumnIndexOrThrow(stmt, "fetch_time")
            // step gives false when nothing matched; only the first row is read, even if kind 0
            // matches several.
            if (stmt.step()) {
                // model and onlineStatus go through valueOf, which throws on a stored name that is
                // not a constant; nullable columns are checked with isNull first, and order is
                // narrowed from Long to Int.
                AccessoryInfo(
                    hostUuid = stmt.getText(_cursorIndexOfHostUuid),
                    uuid = stmt.getText(_cursorIndexOfUuid),
                    name = stmt.getText(_cursorIndexOfName),
                    model = NDDeviceModel.valueOf(stmt.getText(_cursorIndexOfModel)),
                    onlineStatus = NDDevice.OnlineStatus.valueOf(stmt.getText(_cursorIndexOfOnlineStatus)),
                    attribute = if (stmt.isNull(_cursorIndexOfAttribute)) null else stmt.getText(_cursorIndexOfAttribute),
                    latestInfo = if (stmt.isNull(_cursorIndexOfLatestInfo)) null else stmt.getText(_cursorIndexOfLatestInfo),
                    order = if (stmt.isNull(_cursorIndexOfOrder)) null else stmt.getLong(_cursorIndexOfOrder).toInt(),
                    fetchTime = if (stmt.isNull(_cursorIndexOfFetchTime)) null else stmt.getLong(_cursorIndexOfFetchTime),
                )
            } else {
                null
            }
        }
    }
}
