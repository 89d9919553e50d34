package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.ecogenie.services.post.model.v2.Post

/**
 * A home feed post; the post itself is stored as JSON in `content`.
 */
@Entity(tableName = "home_post")
class PostInfo(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "post_id") val postId: Int,
    @ColumnInfo(name = "content") val post: Post,
)
