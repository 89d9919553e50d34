package postitems

import io.mirilin.ecogenie.ui.gallery.GalleryPacket
import io.mirilin.product.ecogenie.services.post.model.v2.GeneralPost

/** Turns a post into the gallery its page opens. */
object PostGallery {
    /** The gallery of [post]'s images, opened at [index]. */
    fun toGalleryPacket(post: GeneralPost, index: Int) = GalleryPacket(post.media, index)
}
