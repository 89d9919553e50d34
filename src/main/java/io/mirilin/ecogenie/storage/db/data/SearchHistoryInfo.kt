package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A past search keyword and when it was last searched.
 */
@Entity(tableName = "search_history")
data class SearchHistoryInfo(
    @PrimaryKey @ColumnInfo(name = "keyword") val keyword: String,
    @ColumnInfo(name = "search_at") val searchAt: Long,
)
