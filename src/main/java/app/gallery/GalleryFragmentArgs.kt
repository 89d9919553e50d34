/*
 * Carries the GalleryPacket handed to the gallery screen through navigation arguments. fromBundle
 * first asks ReadHelper whether the bundle has galleryPacket and throws IllegalArgumentException
 * if not. It then reads the value with a cast only when GalleryPacket is Parcelable or
 * Serializable, and otherwise throws UnsupportedOperationException. A key that is present with a
 * null value yields args with a null packet.
 */
package app.gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.ecogenie.ui.gallery.GalleryPacket
import java.io.Serializable

/**
 * 畫面傳值的物件
 */
class GalleryFragmentArgs(val galleryPacket: GalleryPacket?) : NavArgs {

    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            if (!util.ReadHelper.hasArgument(bundle, "bundle", GalleryFragmentArgs::class.java, "galleryPacket")) {
                throw IllegalArgumentException("Required argument \"galleryPacket\" is missing and does not have an android:defaultValue")
            }
            val galleryPacket: GalleryPacket?
            if (Parcelable::class.java.isAssignableFrom(GalleryPacket::class.java)
                    || Serializable::class.java.isAssignableFrom(GalleryPacket::class.java)) {
                galleryPacket = bundle.get("galleryPacket") as GalleryPacket?
            } else {
                throw UnsupportedOperationException(GalleryPacket::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return GalleryFragmentArgs(galleryPacket)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is GalleryFragmentArgs)
            return false
        if (galleryPacket != other.galleryPacket)
            return false

        return true
    }

    override fun hashCode(): Int {
        // A null packet hashes to 0, matching equals, which treats two null packets as equal.
        return galleryPacket?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GalleryFragmentArgs(galleryPacket=$galleryPacket)"
    }

}
