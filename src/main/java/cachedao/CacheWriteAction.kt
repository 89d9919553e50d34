/*
 * Runs one write on an SQLite connection passed in as an untyped argument. Mode 0 deletes a video
 * row matched by host, camera and video id, and any other mode sets an accessory's latest_info.
 * Both branches return Unit.
 */
package cachedao

import androidx.sqlite.SQLiteConnection

class CacheWriteAction(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        return when (mode) {
            0 -> {
                connection.prepare("DELETE FROM video WHERE host_uuid = ? AND camera_uuid = ? AND video_id = ?").use { stmt ->
                    stmt.bindText(1, firstText)
                    stmt.bindText(2, secondText)
                    stmt.bindText(3, thirdText)
                    stmt.step()
                }
                Unit
            }
            else -> {
                // Here firstText is the new latest_info value, secondText is the accessory uuid
                // and thirdText is its host uuid, following the placeholder order.
                connection.prepare("UPDATE accessory SET latest_info = ? WHERE uuid = ? AND host_uuid = ?").use { stmt ->
                    stmt.bindText(1, firstText)
                    stmt.bindText(2, secondText)
                    stmt.bindText(3, thirdText)
                    stmt.step()
                }
                Unit
            }
        }
    }
}
