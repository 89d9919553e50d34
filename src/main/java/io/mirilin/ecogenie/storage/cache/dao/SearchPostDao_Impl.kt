/*
 * Implements SearchPostDao over db: inserts store each SearchPost as its id plus the post's JSON
 * from postConverter, and deletes empty the table, both as suspending writes.
 */
package io.mirilin.ecogenie.storage.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.data.SearchPost
import postconverters.PostTypeConverter

class SearchPostDao_Impl(override val db: RoomDatabase) : SearchPostDao {
    override val postConverter: PostTypeConverter = PostTypeConverter()

    override val insertAdapter = object : EntityInsertAdapter<SearchPost>() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite generates the key; any other id
        // replaces the row with that id.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `search_post` (`_id`,`content`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SQLiteStatement, entity: SearchPost) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, postConverter.toJson(entity.post))
        }
    }

    override suspend fun insert(posts: List<SearchPost>) {
        // false, true: a write, run inside a transaction.
        performSuspending(db, false, true, CachedQueryTask(22, this, ArrayList(posts)))
    }

    override suspend fun deleteOldData() {
        // Same transaction settings as insert, so the clear cannot interleave with a batch insert.
        performSuspending(db, false, true) { it.execSQL("DELETE FROM search_post") }
    }
}
