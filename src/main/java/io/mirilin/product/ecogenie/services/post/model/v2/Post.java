package io.mirilin.product.ecogenie.services.post.model.v2;

import java.util.List;

/**
 * A post of the home feed, as the cloud sends it: a general post of text and images ([media] their
 * URLs). Moshi reads and writes it by its fields.
 */
public class Post {
    public String id;
    public String title;
    public String text;
    public long time;
    public PostType format;
    public List<String> media;
}
