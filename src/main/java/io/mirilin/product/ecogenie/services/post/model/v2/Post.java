package io.mirilin.product.ecogenie.services.post.model.v2;

/**
 * A post of the home feed. Moshi reads and writes it as it is; the app reads none of its fields.
 */
public class Post {
}
