/*
 * Supplies gallery pages to a recycler list, with each holder inflating item_gallery into a
 * GalleryViewHolder. The image zoom is set back to 1 and applied both when a holder is recycled
 * and when its view leaves the window, so a reused or returning page never keeps a previous zoom.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.DeviceViewHolderBase
import app.factory.DataItemAdapter
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.gallery.GalleryViewHolder

class GalleryAdapter : DataItemAdapter() {

    override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): DeviceViewHolderBase {
        // parent must not be null here, since its context is used for inflation.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_gallery, parent, false)
        return GalleryViewHolder(view)
    }

    override fun onHolderRecycled(holder: DeviceViewHolderBase) {
        with(holder as GalleryViewHolder) {
            // 還原縮放
            imageView.zoom = 1f
            imageView.applyZoom()
        }
    }

    override fun onViewDetachedFromWindow(holder: DeviceViewHolderBase) {
        with(holder as GalleryViewHolder) {
            // 還原縮放
            imageView.zoom = 1f
            imageView.applyZoom()
        }
    }
}
