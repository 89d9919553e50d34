package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cached UI state of one home post.
 */
@Entity(tableName = "home_post_cache")
data class HomePostCacheInfo(
    @PrimaryKey @ColumnInfo(name = "postId") val postId: String,
    @ColumnInfo(name = "cache_data") val cacheData: String?,
)
