package dao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import app.cache.query.CachedQueryTask
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import postitems.PostItem
import postitems.PostItemMapper

/**
 * A query of the posts in [db] through [dao], to run again when any of [tables] changes; [kind] 0
 * is the home feed, 1 the search results. As a paging source it reads the home feed's rows
 * (`home_post`) a page at a time, by offset.
 */
class PostQuery(val query: RoomRawQuery, val dao: Any, val db: RoomDatabase, val tables: Array<String>, val kind: Int) : PagingSource<Int, PostItem>() {
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
    }

    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        val offset = params.key ?: 0
        val page = RoomRawQuery("${query.sql} LIMIT ? OFFSET ?") {
            it.bindLong(1, params.loadSize.toLong())
            it.bindLong(2, offset.toLong())
        }
        val rows = performSuspending(db, true, false, CachedQueryTask(19, page, (db as CachedDatabase).postInfoDao())) as List<PostInfo>
        return LoadResult.Page(rows.map { PostItemMapper.toPostItem(it.post) }, null, if (rows.size < params.loadSize) null else offset + rows.size)
    }
}
