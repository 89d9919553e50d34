/*
 * Reads at most limit control log entries for one device whose time lies in an inclusive range,
 * newest first, and maps each row to a ControlLogEntity. Column positions are looked up by name
 * once, before any stepping, and reused for every row, so a missing column fails before any row is
 * read. The connection is taken as an untyped argument and cast to SQLiteConnection.
 */
package cachedao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity

class ControlLogQuery(
    val deviceUuid: String,
    val timeFrom: Long,
    val timeTo: Long,
    val limit: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        return connection.prepare(
            """
        SELECT * FROM control_logs 
        WHERE deviceUuid = ? 
        AND time BETWEEN ? AND ? 
        ORDER BY time DESC, apiOrder ASC
        LIMIT ? OFFSET ?
    """,
        ).use { stmt ->
            stmt.bindText(1, deviceUuid)
            // BETWEEN is inclusive at both ends: with timeFrom 100 and timeTo 200, rows at time
            // 100 and at time 200 are both returned.
            stmt.bindLong(2, timeFrom)
            stmt.bindLong(3, timeTo)
            // In SQLite a negative LIMIT means no limit, so a negative limit returns every
            // matching row.
            stmt.bindLong(4, limit.toLong())
            // OFFSET is always bound to 0, so the query only ever returns the first page of
            // results.
            stmt.bindLong(5, 0L)
            val _cursorIndexOfDeviceUuid = getColumnIndexOrThrow(stmt, "deviceUuid")
            val _cursorIndexOfType = getColumnIndexOrThrow(stmt, "type")
            val _cursorIndexOfTime = getColumnIndexOrThrow(stmt, "time")
            val _cursorIndexOfScope = getColumnIndexOrThrow(stmt, "scope")
            val _cursorIndexOfValue = getColumnIndexOrThrow(stmt, "value")
            val _cursorIndexOfProgramName = getColumnIndexOrThrow(stmt, "programName")
            val _cursorIndexOfServiceName = getColumnIndexOrThrow(stmt, "serviceName")
            val _cursorIndexOfOrganizationName = getColumnIndexOrThrow(stmt, "organizationName")
            val _cursorIndexOfFrom = getColumnIndexOrThrow(stmt, "from")
            val _cursorIndexOfTo = getColumnIndexOrThrow(stmt, "to")
            val _cursorIndexOfApiOrder = getColumnIndexOrThrow(stmt, "apiOrder")
            val _cursorIndexOfCacheTime = getColumnIndexOrThrow(stmt, "cacheTime")
            buildList {
                // Rows with equal time come back in ascending apiOrder, as set by the ORDER BY
                // clause. When nothing matches, the result is an empty list.
                while (stmt.step()) {
                    val _item: ControlLogEntity =
                        ControlLogEntity(
                            deviceUuid = stmt.getText(_cursorIndexOfDeviceUuid),
                            type = stmt.getText(_cursorIndexOfType),
                            time = stmt.getLong(_cursorIndexOfTime),
                            scope = stmt.getText(_cursorIndexOfScope),
                            value = stmt.getText(_cursorIndexOfValue),
                            programName = if (stmt.isNull(_cursorIndexOfProgramName)) null else stmt.getText(_cursorIndexOfProgramName),
                            serviceName = if (stmt.isNull(_cursorIndexOfServiceName)) null else stmt.getText(_cursorIndexOfServiceName),
                            organizationName = if (stmt.isNull(_cursorIndexOfOrganizationName)) null else stmt.getText(_cursorIndexOfOrganizationName),
                            from = stmt.getLong(_cursorIndexOfFrom),
                            to = stmt.getLong(_cursorIndexOfTo),
                            apiOrder = stmt.getLong(_cursorIndexOfApiOrder).toInt(),
                            cacheTime = stmt.getLong(_cursorIndexOfCacheTime),
                        )
                    add(_item)
                }
            }
        }
    }
}
