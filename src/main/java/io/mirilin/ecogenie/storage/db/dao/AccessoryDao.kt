/*
 * Declares Room access to the accessory table. The insert replaces a conflicting row, the lookup
 * returns at most one row by uuid, and the latest_info update changes a row only when both uuid
 * and host_uuid match.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo

/**
 * The gateways' accessories (`accessory`).
 */
@Dao
interface AccessoryDao {
    val db: RoomDatabase
    val insertAdapter: EntityInsertAdapter<AccessoryInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(accessory: AccessoryInfo)

    /**
     * Matching is on uuid alone, so a row is returned whatever its host_uuid; null when no row has
     * that uuid.
     */
    @Query("SELECT * FROM accessory WHERE uuid = ? LIMIT 1")
    suspend fun getAccessory(uuid: String): AccessoryInfo?

    @Query("UPDATE accessory SET latest_info = ? WHERE uuid = ? AND host_uuid = ?")
    suspend fun updateLatestInfo(latestInfo: String, uuid: String, hostUuid: String)
}
