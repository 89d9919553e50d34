/*
 * Navigation directions to the gallery, passing the packet as a Parcelable under the key
 * galleryPacket.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.gallery.GalleryPacket

/** To the gallery of [galleryPacket]'s images. */
class ToGalleryDirection(val galleryPacket: GalleryPacket) : NavDirections {
    override val actionId: Int = R.id.action_to_gallery

    /**
     * A fresh Bundle is built on each read.
     */
    override val arguments: Bundle get() = Bundle().apply { putParcelable("galleryPacket", galleryPacket) }
}
