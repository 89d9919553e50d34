/*
 * Holds only the database that the home post reads run on.
 */
package io.mirilin.ecogenie.storage.cache.dao

import androidx.room.RoomDatabase

class HomePostDao_Impl(override val db: RoomDatabase) : HomePostDao
