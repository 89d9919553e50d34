package io.mirilin.ecogenie.ui.gallery

import android.os.Parcel
import android.os.Parcelable
import app.gallery.GalleryPacketCreator

/** The images a gallery shows, and the one it opens at. */
data class GalleryPacket(val images: List<String>, val index: Int) : Parcelable {

    /** The image list first, then the index: the order [GalleryPacketCreator] reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(images)
        dest.writeInt(index)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = GalleryPacketCreator()
    }
}
