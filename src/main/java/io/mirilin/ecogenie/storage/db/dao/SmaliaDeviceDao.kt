package io.mirilin.ecogenie.storage.db.dao

import androidx.room.Dao

/**
 * The devices behind Smalia controllers; this app keeps none of them in the device database.
 */
@Dao
interface SmaliaDeviceDao
