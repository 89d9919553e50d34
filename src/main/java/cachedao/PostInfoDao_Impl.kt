/*
 * Implements PostInfoDao by hand. Insert binds each post's id, and its content turned to JSON by
 * postConverter, into one INSERT OR REPLACE per post, and both writes run as transactions through
 * performSuspending.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import postconverters.PostTypeConverter

class PostInfoDao_Impl(val db: RoomDatabase) : PostInfoDao {
    override val postConverter: PostTypeConverter = PostTypeConverter()

    /**
     * A post_id of 0 becomes NULL, so SQLite assigns the next id.
     */
    private val insertAdapter = object : EntityInsertAdapter<PostInfo>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `home_post` (`post_id`,`content`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SQLiteStatement, entity: PostInfo) {
            // For example, postId 0 binds 0, which nullif turns into NULL, while postId 7 binds 7
            // and replaces any existing row 7.
            statement.bindLong(1, entity.postId.toLong())
            statement.bindText(2, postConverter.toJson(entity.post))
        }
    }

    override suspend fun insert(posts: List<PostInfo>) {
        // The whole list goes through the adapter inside one write transaction.
        performSuspending(db, false, true) { insertAdapter.insert(it, posts) }
    }

    override suspend fun clearData() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM home_post") }
    }
}
