package io.mirilin.ecogenie.storage.cache.dao

import androidx.room.Dao
import androidx.room.RoomDatabase

/**
 * The home feed's paged reads of `home_post`; they run on [db].
 */
@Dao
interface HomePostDao {
    val db: RoomDatabase
}
