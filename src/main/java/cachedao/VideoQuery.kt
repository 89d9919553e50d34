/*
 * Reads cached videos for one host and camera whose upload_at falls in an inclusive range,
 * returning either a count or a full list. The private constructor holds a mode that the two
 * public constructors set. The one taking uploadFrom, uploadTo, hostUuid and cameraUuid gives mode
 * 0, the count, and the one taking the two uuids first plus a VideoDao gives mode 1, the list.
 * Both paths use the same WHERE clause and cast their untyped argument to SQLiteConnection.
 */
package cachedao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import io.mirilin.ecogenie.storage.cache.data.VideoInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

class VideoQuery private constructor(
    val mode: Int,
    val hostUuid: String,
    val cameraUuid: String,
    val uploadFrom: Long,
    val uploadTo: Long,
) : (Any?) -> Any? {
    /**
     * This overload puts the range first, while the list overload puts the uuids first and adds a
     * VideoDao. Callers pick the mode only by which of the two they call.
     */
    constructor(uploadFrom: Long, uploadTo: Long, hostUuid: String, cameraUuid: String) : this(0, hostUuid, cameraUuid, uploadFrom, uploadTo)
    constructor(hostUuid: String, cameraUuid: String, uploadFrom: Long, uploadTo: Long, cacheDao: VideoDao) : this(1, hostUuid, cameraUuid, uploadFrom, uploadTo)

    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        return when (mode) {
            0 -> {
                connection.prepare("SELECT COUNT(*) FROM video WHERE host_uuid = ? AND camera_uuid = ? AND upload_at BETWEEN ? AND ?").use { stmt ->
                    stmt.bindText(1, hostUuid)
                    stmt.bindText(2, cameraUuid)
                    stmt.bindLong(3, uploadFrom)
                    stmt.bindLong(4, uploadTo)
                    // COUNT(*) returns one row even when nothing matches, which gives 0. The Long
                    // result is narrowed to Int.
                    if (stmt.step()) stmt.getLong(0).toInt() else 0
                }
            }
            else -> {
                // Any mode other than 0 lands here. Rows come back with the newest upload first,
                // and an empty match gives an empty list.
                connection.prepare(
                    "SELECT * FROM video WHERE host_uuid = ? AND camera_uuid = ? AND upload_at BETWEEN ? AND ? ORDER BY upload_at DESC",
                ).use { stmt ->
                    stmt.bindText(1, hostUuid)
                    stmt.bindText(2, cameraUuid)
                    stmt.bindLong(3, uploadFrom)
                    stmt.bindLong(4, uploadTo)
                    // Column indexes are resolved by name before stepping, so a renamed or dropped
                    // column throws at once instead of reading from a wrong position.
                    val _cursorIndexOfHostUuid = getColumnIndexOrThrow(stmt, "host_uuid")
                    val _cursorIndexOfCameraUuid = getColumnIndexOrThrow(stmt, "camera_uuid")
                    val _cursorIndexOfVideoId = getColumnIndexOrThrow(stmt, "video_id")
                    val _cursorIndexOfVideoUrl = getColumnIndexOrThrow(stmt, "video_url")
                    val _cursorIndexOfThumbnailUrl = getColumnIndexOrThrow(stmt, "thumbnail_url")
                    val _cursorIndexOfUploadAt = getColumnIndexOrThrow(stmt, "upload_at")
                    val _cursorIndexOfTriggerDeviceUuid = getColumnIndexOrThrow(stmt, "trigger_device_uuid")
                    val _cursorIndexOfTriggerDeviceModel = getColumnIndexOrThrow(stmt, "trigger_device_model")
                    val _cursorIndexOfTriggerDeviceName = getColumnIndexOrThrow(stmt, "trigger_device_name")
                    buildList {
                        while (stmt.step()) {
                            // trigger_device_model is read as text and passed to
                            // NDDeviceModel.valueOf, which throws IllegalArgumentException if the
                            // stored text matches no constant name. video_url and thumbnail_url
                            // are the only columns checked for NULL.
                            val _item: VideoInfo =
                                VideoInfo(
                                    hostUuid = stmt.getText(_cursorIndexOfHostUuid),
                                    cameraUuid = stmt.getText(_cursorIndexOfCameraUuid),
                                    videoId = stmt.getText(_cursorIndexOfVideoId),
                                    videoUrl = if (stmt.isNull(_cursorIndexOfVideoUrl)) null else stmt.getText(_cursorIndexOfVideoUrl),
                                    thumbnailUrl = if (stmt.isNull(_cursorIndexOfThumbnailUrl)) null else stmt.getText(_cursorIndexOfThumbnailUrl),
                                    uploadAt = stmt.getLong(_cursorIndexOfUploadAt),
                                    triggerDeviceUuid = stmt.getText(_cursorIndexOfTriggerDeviceUuid),
                                    triggerDeviceModel = NDDeviceModel.valueOf(stmt.getText(_cursorIndexOfTriggerDeviceModel)),
                                    triggerDeviceName = stmt.getText(_cursorIndexOfTriggerDeviceName),
                                )
                            add(_item)
                        }
                    }
                }
            }
        }
    }
}
