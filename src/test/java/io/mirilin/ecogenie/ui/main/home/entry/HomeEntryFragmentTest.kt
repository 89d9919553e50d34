/*
 * Robolectric tests of the home tab against a cloud stub on a free port, with the SDK initialised
 * to that stub's address. Setup builds MainActivity, selects the admin item of the bottom
 * navigation, waits until the nav host shows HomeEntryFragment, and waits for three events and two
 * posts to load. It then lays the list out again so holders exist for both kinds of row. The first
 * test covers taps that open control logs, scroll-to-top on reselect, and pull-to-refresh with the
 * cloud down and back up. The second opens the gallery from a post image and closes it.
 */
package io.mirilin.ecogenie.ui.main.home.entry

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.gallery.GalleryFragment
import io.mirilin.ecogenie.ui.gallery.GalleryViewHolder
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity
import io.mirilin.ecogenie.waitFor
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.stubs.CloudStub
import java.net.URI
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeEntryFragmentTest {
    private lateinit var stub: CloudStub
    private lateinit var host: NavHostFragment
    private lateinit var fragment: HomeEntryFragment

    @Before
    fun openTheHomeTab() {
        stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        // The SDK is pointed at this test's stub; a restarted stub must reuse the same port to
        // stay reachable.
        NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_admin
        host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // Selecting a tab navigates asynchronously, so the fragment is read only once it is the
        // primary one.
        waitFor { host.childFragmentManager.primaryNavigationFragment is HomeEntryFragment }
        fragment = host.childFragmentManager.primaryNavigationFragment as HomeEntryFragment
        // entryAdapter and postListAdapter are lazy values; both lists must be filled before the
        // re-layout below.
        waitFor { events().size == 3 && fragment.postListAdapter.value.itemCount == 2 }
        // The posts may come in after the list's last layout: lay it out again, at its size, so its holders show both.
        val list = fragment.recyclerView()
        // The list is re-measured at its current size, so the layout keeps its bounds while
        // creating holders for the late rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Events are compared by their type strings in adapter order.
     */
    private fun events() = fragment.entryAdapter.value.currentList.map { it.event.type }

    @Test
    fun theTabShowsTheNewestEventsAndThePostsAndAPullLoadsThemAgain() {
        assertEquals(listOf("Battery fully charged", "Gateway offline", "Hot water ready"), events())
        assertEquals("Battery fully charged", fragment.binding.latestEvent.text.toString())
        assertEquals(listOf("Make the most of your solar power", "Saving tips for the winter"), fragment.postListAdapter.value.snapshot().items.map { it.title })

        // A tap on an event, or on the newest one above the list, opens its device's control log.
        val main = shadowOf(fragment.requireActivity())
        // Position 1 of the combined list is the second event; its tap starts the control log for
        // acc-heater-2.
        fragment.recyclerView().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("acc-heater-2", main.nextStartedActivity.getStringExtra("device_uuid"))
        fragment.binding.latestEvent.performClick()
        // The latest-event banner opens the newest event's device, acc-battery-1.
        val opened = main.nextStartedActivity
        assertEquals(ControlLogActivity::class.java.name to "acc-battery-1", opened.component?.className to opened.getStringExtra("device_uuid"))

        // The tab tapped again scrolls the list back to the top.
        val list = fragment.recyclerView()
        val layout = list.layoutManager as LinearLayoutManager
        list.scrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idle()
        // The jump to position 4 must actually scroll, or the scroll-to-top check below would
        // prove nothing.
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_admin
        // Five seconds of looper time lets the scroll back to the top finish before the position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, layout.findFirstVisibleItemPosition())

        // Pulled while the cloud is down, the events are cleared and the cached posts stay.
        val swipe = fragment.recyclerView().parent as SwipeRefreshLayout
        // SwipeRefreshLayout keeps its refresh listener in the private mListener field. Reading it
        // by reflection lets the test fire the same callback a pull gives, since
        // setRefreshing(true) does not call it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // The URI is kept so the stub can be restarted on the same port the SDK was given.
        val cloud = URI(stub.baseUrl())
        stub.stop()
        pull.onRefresh()
        waitFor { events().isEmpty() && !swipe.isRefreshing }
        // The failed reload empties the event list but leaves the banner's text as it was.
        assertEquals("Battery fully charged", fragment.binding.latestEvent.text.toString())
        assertEquals(2, fragment.postListAdapter.value.itemCount)

        // After the restart on the same port, a second pull brings all three events back.
        stub = CloudStub.start(cloud.port, Paths.get("stubs/cloud-seed.json"))
        pull.onRefresh()
        waitFor { events().size == 3 }
    }

    @Test
    fun aPostsImageOpensTheGalleryAtThatImageAndCloseGoesBack() {
        // Position 3 is a post row; its third child is the image that opens the gallery.
        val post = fragment.recyclerView().findViewHolderForAdapterPosition(3)!!.itemView as LinearLayout
        post.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = host.childFragmentManager.primaryNavigationFragment as GalleryFragment
        val pager = gallery.requireView().findViewById<ViewPager2>(R.id.gallery_pager)
        val pages = pager.adapter as GalleryAdapter
        // The gallery shows the post's three images, opened at index 1, the one tapped.
        assertEquals(3 to 1, pages.itemCount to pager.currentItem)

        // A page's zoom is reset when its holder is recycled.
        val page = pages.createViewHolder(pager, 0) as GalleryViewHolder
        page.imageView.zoom = 3f
        page.imageView.applyZoom()
        pages.onViewRecycled(page)
        // Recycling resets the scale to 1, so a reused page does not open zoomed.
        assertEquals(1f, page.imageView.scaleX)

        // Close pops the gallery and returns to the home tab.
        gallery.requireView().findViewById<View>(R.id.gallery_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeEntryFragment)
    }
}
