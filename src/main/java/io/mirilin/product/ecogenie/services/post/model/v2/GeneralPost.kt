package io.mirilin.product.ecogenie.services.post.model.v2

/** A post of text and images ([media] their URLs). */
data class GeneralPost(
    val id: String,
    val title: String,
    val text: String,
    val time: Long,
    val format: PostType,
    val media: List<String>,
)
