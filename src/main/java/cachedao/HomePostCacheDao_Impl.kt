/*
 * Implements HomePostCacheDao with suspending read-write transactions on the given Room database.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo

class HomePostCacheDao_Impl(val db: RoomDatabase) : HomePostCacheDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(4)

    override suspend fun insert(info: HomePostCacheInfo) {
        // The insert itself is done by CachedQueryTask, which is handed this DAO and the post's
        // info.
        performSuspending(db, false, true, CachedQueryTask(18, this, info))
    }

    override suspend fun clearData() {
        // Deletes every cached post in one statement.
        performSuspending(db, false, true) { it.execSQL("DELETE FROM home_post_cache") }
    }
}
