package dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery

/**
 * A query of the posts in [db] through [dao], to run again when any of [tables] changes; [kind] 0
 * is the home feed, 1 the search results.
 */
class PostQuery(val query: RoomRawQuery, val dao: Any, val db: RoomDatabase, val tables: Array<String>, val kind: Int)
