package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.ecogenie.services.post.model.v2.Post

/**
 * A post found by a search; the post is stored as JSON in `content`.
 */
@Entity(tableName = "search_post")
class SearchPost(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int,
    @ColumnInfo(name = "content") val post: Post,
)
