/*
 * Declares Room's writes on the `home_post` table: a batch insert that replaces rows whose key
 * already exists, and a clear of every row.
 */
package cachedao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import postconverters.PostTypeConverter

/**
 * The home feed posts (`home_post`).
 */
@Dao
interface PostInfoDao {
    val postConverter: PostTypeConverter

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(posts: List<PostInfo>)

    @Query("DELETE FROM home_post")
    suspend fun clearData()
}
