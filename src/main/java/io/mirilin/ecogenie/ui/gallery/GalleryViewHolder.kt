package io.mirilin.ecogenie.ui.gallery

import android.graphics.BitmapFactory
import android.view.View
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

    override fun bindAccessoryData(item: DataItem) {
        val url = (item as ImageUrlItem).imgUrl
        imageView.tag = url
        imageView.setImageDrawable(null)
        loader.execute {
            val bitmap = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { BitmapFactory.decodeStream(it.body?.byteStream()) }
            }.getOrNull()
            // Shown only while this page still holds the same image.
            imageView.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
        }
    }

    private companion object {
        val client = OkHttpClient()
        val loader = Executors.newFixedThreadPool(2)
    }
}
