/*
 * Rebuilds a GalleryPacket from a Parcel by reading a string list and then an int index, in that
 * order; a null list becomes an empty one.
 */
package app.gallery

import android.os.Parcel
import android.os.Parcelable
import io.mirilin.ecogenie.ui.gallery.GalleryPacket

class GalleryPacketCreator : Parcelable.Creator<GalleryPacket> {
    override fun createFromParcel(source: Parcel): GalleryPacket = GalleryPacket(
            images = source.createStringArrayList()?.toList() ?: emptyList(),
            index = source.readInt()
    )

    override fun newArray(size: Int): Array<GalleryPacket?> = arrayOfNulls(size)
}
