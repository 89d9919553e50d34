/*
 * Declares Room access to the `video` table: batch inserts that replace on key conflict, deleting
 * one video named by host uuid, camera uuid and video id, and clearing the table.
 */
package cachedao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.VideoInfo

/**
 * The camera videos (`video`).
 */
@Dao
interface VideoDao {
    val insertAdapter: EntityInsertAdapter<VideoInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(videos: List<VideoInfo>)

    @Query("DELETE FROM video WHERE host_uuid = ? AND camera_uuid = ? AND video_id = ?")
    suspend fun delete(hostUuid: String, cameraUuid: String, videoId: String)

    @Query("DELETE FROM video")
    suspend fun clearData()
}
