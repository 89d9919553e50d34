/*
 * A general post's row: shared id and title, plus text, time, format and media.
 */
package postitems

import io.mirilin.product.ecogenie.services.post.model.v2.PostType

/** A general post's row. */
data class GeneralPostItem(
    override val id: String,
    override val title: String,
    val text: String,
    val time: Long,
    val format: PostType,
    val media: List<String>,
) : PostItem() {
    /**
     * Gives format unchanged.
     */
    fun postType(): PostType = format
}
