/*
 * Runs one of three statements against the control_logs rows that match a device and an exact
 * from/to range, chosen by mode: 0 counts the matches, 1 deletes them, and any other value reads
 * their latest cacheTime. The connection arrives as an untyped argument and is cast, so callers
 * must pass an SQLiteConnection.
 */
package cachedao

import androidx.sqlite.SQLiteConnection

class ControlLogAction(
    val deviceUuid: String,
    val rangeFrom: Long,
    val rangeTo: Long,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        return when (mode) {
            0 -> {
                connection.prepare(
                    """
        SELECT COUNT(*) FROM control_logs 
        WHERE deviceUuid = ? 
        AND `from` = ? 
        AND `to` = ?
    """,
                ).use { stmt ->
                    stmt.bindText(1, deviceUuid)
                    stmt.bindLong(2, rangeFrom)
                    stmt.bindLong(3, rangeTo)
                    // COUNT(*) always yields one row, so the 0 fallback only covers a step that
                    // finds none. The count is narrowed from Long to Int.
                    if (stmt.step()) stmt.getLong(0).toInt() else 0
                }
            }
            1 -> {
                connection.prepare(
                    """
        DELETE FROM control_logs 
        WHERE deviceUuid = ? 
        AND `from` = ? 
        AND `to` = ?
    """,
                ).use { stmt ->
                    stmt.bindText(1, deviceUuid)
                    stmt.bindLong(2, rangeFrom)
                    stmt.bindLong(3, rangeTo)
                    stmt.step()
                }
                Unit
            }
            else -> {
                connection.prepare(
                    """
        SELECT MAX(cacheTime) FROM control_logs 
        WHERE deviceUuid = ? 
        AND `from` = ? 
        AND `to` = ?
    """,
                ).use { stmt ->
                    stmt.bindText(1, deviceUuid)
                    stmt.bindLong(2, rangeFrom)
                    stmt.bindLong(3, rangeTo)
                    // MAX returns a single NULL row when nothing matches, so the isNull check
                    // turns an empty match into a null result rather than 0.
                    if (stmt.step() && !stmt.isNull(0)) stmt.getLong(0) else null
                }
            }
        }
    }
}
