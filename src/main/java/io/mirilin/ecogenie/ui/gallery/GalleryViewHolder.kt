package io.mirilin.ecogenie.ui.gallery

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import app.gallery.ImageUrlItem
import io.mirilin.ecogenie.R
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import recycler.DataItem
import recycler.DeviceViewHolderBase

/** A gallery page: the image at its item's URL, fetched off the main thread. */
class GalleryViewHolder(view: View) : DeviceViewHolderBase(view) {
    val imageView: ZoomImageView = view.findViewById(R.id.gallery_image)

    override fun bindAccessoryData(item: DataItem) = load(imageView, (item as ImageUrlItem).imgUrl)

    companion object {
        private val client = OkHttpClient()
        private val loader = Executors.newFixedThreadPool(2)

        /** Shows the image at [url] in [imageView], fetched off the main thread. */
        fun load(imageView: ImageView, url: String) {
            imageView.tag = url
            imageView.setImageDrawable(null)
            loader.execute {
                val bitmap = runCatching {
                    client.newCall(Request.Builder().url(url).build()).execute().use { BitmapFactory.decodeStream(it.body?.byteStream()) }
                }.getOrNull()
                // Shown only while this view still holds the same image.
                imageView.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
            }
        }
    }
}
