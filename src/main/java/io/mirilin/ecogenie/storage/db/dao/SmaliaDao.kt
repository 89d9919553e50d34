package io.mirilin.ecogenie.storage.db.dao

import androidx.room.Dao

/**
 * The Smalia controllers; this app keeps none of them in the device database.
 */
@Dao
interface SmaliaDao
