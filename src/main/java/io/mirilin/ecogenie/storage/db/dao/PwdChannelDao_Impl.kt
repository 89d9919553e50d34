/*
 * Implements channel storage. insertChannels writes the whole list in one transaction through a
 * shared insert adapter. getChannels reads every row of one device into PwdChannelInfo objects, in
 * channel_id order.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import cachedao.EntityInsertAdapters
import io.mirilin.ecogenie.storage.db.data.PwdChannelInfo

class PwdChannelDao_Impl(val db: RoomDatabase) : PwdChannelDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(8)

    override suspend fun insertChannels(channels: List<PwdChannelInfo>) {
        performSuspending(db, false, true) { insertAdapter.insert(it, channels) }
    }

    /**
     * Runs read-only with no transaction. Returns an empty list when the device has no stored
     * channels.
     */
    override suspend fun getChannels(deviceUuid: String): List<PwdChannelInfo> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM pwd_channels WHERE device_uuid = ? ORDER BY channel_id").use { stmt ->
                stmt.bindText(1, deviceUuid)
                // Columns are found by name, and a missing one throws before any row is read.
                val _cursorIndexOfDeviceUuid = getColumnIndexOrThrow(stmt, "device_uuid")
                val _cursorIndexOfChannelId = getColumnIndexOrThrow(stmt, "channel_id")
                val _cursorIndexOfChannelCategory = getColumnIndexOrThrow(stmt, "channel_category")
                val _cursorIndexOfChannelNumber = getColumnIndexOrThrow(stmt, "channel_number")
                val _cursorIndexOfChannelName = getColumnIndexOrThrow(stmt, "channel_name")
                // Each step moves to the next row until none are left, and rows keep the ORDER BY
                // order; e.g. stored ids 3, 1, 2 come back as 1, 2, 3.
                buildList {
                    while (stmt.step()) {
                        // channel_name is the only nullable column read here, and SQL NULL becomes
                        // null rather than empty text.
                        add(
                            PwdChannelInfo(
                                deviceUuid = stmt.getText(_cursorIndexOfDeviceUuid),
                                channelId = stmt.getLong(_cursorIndexOfChannelId),
                                channelCategory = stmt.getText(_cursorIndexOfChannelCategory),
                                channelNumber = stmt.getText(_cursorIndexOfChannelNumber),
                                channelName = if (stmt.isNull(_cursorIndexOfChannelName)) null else stmt.getText(_cursorIndexOfChannelName),
                            ),
                        )
                    }
                }
            }
        }
}
