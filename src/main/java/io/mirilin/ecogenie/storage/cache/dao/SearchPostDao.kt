/*
 * Declares the search_post cache's DAO: a replacing batch insert and a delete of every row, plus
 * the database, insert adapter and post converter its implementation supplies.
 */
package io.mirilin.ecogenie.storage.cache.dao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import io.mirilin.ecogenie.storage.cache.data.SearchPost
import postconverters.PostTypeConverter

/**
 * The posts of the last search (`search_post`).
 */
@Dao
interface SearchPostDao {
    val db: RoomDatabase
    val insertAdapter: EntityInsertAdapter<SearchPost>
    val postConverter: PostTypeConverter

    /**
     * REPLACE makes a post whose _id is already stored overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(posts: List<SearchPost>)

    /**
     * Drops the results of earlier searches.
     */
    @Query("DELETE FROM search_post")
    suspend fun deleteOldData()
}
