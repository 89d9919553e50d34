/*
 * Declares Room access to pwd_channels. The insert replaces a row with the same device_uuid and
 * channel_id, and the read returns one device's channels ordered by channel_id.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.db.data.PwdChannelInfo

/**
 * The channels of power distribution boards (`pwd_channels`).
 */
@Dao
interface PwdChannelDao {
    val insertAdapter: EntityInsertAdapter<Any>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<PwdChannelInfo>)

    @Query("SELECT * FROM pwd_channels WHERE device_uuid = ? ORDER BY channel_id")
    suspend fun getChannels(deviceUuid: String): List<PwdChannelInfo>
}
