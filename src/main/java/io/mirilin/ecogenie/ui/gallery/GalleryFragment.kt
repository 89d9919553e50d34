package io.mirilin.ecogenie.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.gallery.ClickHandler
import app.gallery.GalleryAdapter
import app.gallery.GalleryFragmentArgs
import app.gallery.ImageUrlItem
import io.mirilin.ecogenie.R

/** Pages through the images of the [GalleryPacket] under `galleryPacket`, opened at its index. */
class GalleryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val packet = GalleryFragmentArgs.fromBundle(requireArguments()).galleryPacket ?: return
        view.findViewById<ViewPager2>(R.id.gallery_pager).apply {
            adapter = GalleryAdapter().apply { items = packet.images.map(::ImageUrlItem) }
            setCurrentItem(packet.index, false)
        }
        view.findViewById<View>(R.id.gallery_close).setOnClickListener(ClickHandler(this, 0))
    }
}
