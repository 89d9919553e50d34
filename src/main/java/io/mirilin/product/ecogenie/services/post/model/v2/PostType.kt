package io.mirilin.product.ecogenie.services.post.model.v2

/** The layout of a post. */
enum class PostType { Text, SingleImage, MultiImage, Video }
