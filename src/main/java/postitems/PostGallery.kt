package formatting

import io.mirilin.ecogenie.ui.gallery.GalleryPacket
import io.mirilin.product.ecogenie.services.post.model.v2.GeneralPost

/** Turns posts into what their pages show. */
object DecimalFormatter {
    /** The gallery of [post]'s images, opened at [index]. */
    fun toGalleryPacket(post: GeneralPost, index: Int) = GalleryPacket(post.media, index)
}
