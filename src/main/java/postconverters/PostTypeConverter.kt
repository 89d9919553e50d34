package postconverters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.post.model.v2.Post

/**
 * Stores a [Post] as its JSON; the DAOs read rows back through [adapter].
 */
class PostTypeConverter {
    val adapter: JsonAdapter<Post> = EcogenieMoshiProvider.moshi.adapter(Post::class.java)

    @TypeConverter
    fun toJson(post: Post): String = adapter.toJson(post)
}
