/*
 * Implements VideoDao. The insert adapter binds each VideoInfo to an INSERT OR REPLACE on `video`.
 * Insert, delete and clearData each run as a write transaction through Room's performSuspending;
 * insert and delete hand their work to task objects.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.VideoInfo

class VideoDao_Impl(val db: RoomDatabase) : VideoDao {
    override val insertAdapter = object : EntityInsertAdapter<VideoInfo>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `video` (`host_uuid`,`camera_uuid`,`video_id`,`video_url`,`thumbnail_url`,`upload_at`,`trigger_device_uuid`,`trigger_device_model`,`trigger_device_name`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Indexes 1 to 9 must match the column order of createQuery. Only the two URLs can bind
        // NULL; every other field is bound as it is.
        override fun bind(statement: SQLiteStatement, entity: VideoInfo) {
            statement.bindText(1, entity.hostUuid)
            statement.bindText(2, entity.cameraUuid)
            statement.bindText(3, entity.videoId)
            val videoUrl = entity.videoUrl
            if (videoUrl == null) statement.bindNull(4) else statement.bindText(4, videoUrl)
            val thumbnailUrl = entity.thumbnailUrl
            if (thumbnailUrl == null) statement.bindNull(5) else statement.bindText(5, thumbnailUrl)
            // The upload time is stored unchanged as an integer.
            statement.bindLong(6, entity.uploadAt)
            statement.bindText(7, entity.triggerDeviceUuid)
            // Stored by constant name, which the reads turn back with NDDeviceModel.valueOf.
            statement.bindText(8, entity.triggerDeviceModel.name)
            statement.bindText(9, entity.triggerDeviceName)
        }
    }

    override suspend fun insert(videos: List<VideoInfo>) {
        // Runs as a write transaction; the list is passed as is, with no copy.
        performSuspending(db, false, true, CachedQueryTask(28, this, videos))
    }

    override suspend fun delete(hostUuid: String, cameraUuid: String, videoId: String) {
        // Runs as a write transaction like insert's, and names the video by all three parts of its
        // key.
        performSuspending(db, false, true, CacheWriteAction(hostUuid, cameraUuid, videoId, 0))
    }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM video") }
    }
}
