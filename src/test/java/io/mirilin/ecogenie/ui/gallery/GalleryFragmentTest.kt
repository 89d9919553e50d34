package io.mirilin.ecogenie.ui.gallery

import android.app.Application
import android.os.Looper
import android.os.Parcel
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryAdapter
import io.mirilin.ecogenie.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryFragmentTest {

    @Test
    fun showsThePacketsImagesFromItsIndexResetsZoomAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = android.R.id.content + 1 }
        activity.setContentView(container)
        val images = listOf("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png")
        val parcel = Parcel.obtain().apply { GalleryPacket(images, 2).writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(GalleryPacket(images, 2), GalleryPacket.CREATOR.createFromParcel(parcel))
        val fragment = GalleryFragment().apply { arguments = bundleOf("galleryPacket" to GalleryPacket(images, 2)) }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.gallery_pager)
        val adapter = pager.adapter as GalleryAdapter
        assertEquals(3 to 2, adapter.itemCount to pager.currentItem)

        val holder = adapter.createViewHolder(pager, 0) as GalleryViewHolder
        holder.imageView.zoom = 3f
        holder.imageView.applyZoom()
        adapter.onViewRecycled(holder)
        assertEquals(1f, holder.imageView.scaleX)

        fragment.requireView().findViewById<android.view.View>(R.id.gallery_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
