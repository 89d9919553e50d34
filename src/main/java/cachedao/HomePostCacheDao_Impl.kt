package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo

class HomePostCacheDao_Impl(val db: RoomDatabase) : HomePostCacheDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(4)

    override suspend fun insert(info: HomePostCacheInfo) {
        performSuspending(db, false, true, CachedQueryTask(18, this, info))
    }

    override suspend fun get(postId: String): HomePostCacheInfo? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM home_post_cache WHERE postId = ?").use { stmt ->
                stmt.bindText(1, postId)
                val _cursorIndexOfPostId = getColumnIndexOrThrow(stmt, "postId")
                val _cursorIndexOfCacheData = getColumnIndexOrThrow(stmt, "cache_data")
                if (stmt.step()) {
                    HomePostCacheInfo(
                        postId = stmt.getText(_cursorIndexOfPostId),
                        cacheData = if (stmt.isNull(_cursorIndexOfCacheData)) null else stmt.getText(_cursorIndexOfCacheData),
                    )
                } else {
                    null
                }
            }
        }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM home_post_cache") }
    }
}
