package app.cache.query

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.Duration
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.RefreshListBinding
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.repository.HomeRepository
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import resource.Resource
import search.SearchRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeEntryListenerTest {

    /** Runs the main thread until [done] holds, while the list diffs on its own thread. */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun reselectRefreshAndTheLatestEvents() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The home page's view model as the app's DI hands it out.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = HomeEntryViewModel(HomeRepository(), SearchRepository()) as T
        })[HomeEntryViewModel::class.java]
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = HomeEntryFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        val events = listOf(
            LatestEvent(LatestEvent.Event("dev-1", "offline", 2_000), null),
            LatestEvent(LatestEvent.Event("dev-2", "online", 1_000), null),
        )

        HomeEntryListener(fragment, 2)(Resource(Status.SUCCESS, events))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fragment.entryAdapter.value.itemCount)
        assertSame(events[0], fragment.viewModel().data)

        HomeEntryListener(fragment, 2)(Resource(Status.ERROR, null, 500))
        await { fragment.entryAdapter.value.itemCount == 0 }
        assertSame(events[0], fragment.viewModel().data)

        val swipe = (fragment.binding.h as RefreshListBinding).swipeRefresh as SwipeRefreshLayout
        val loading = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
        HomeEntryListener(fragment, 1)(CombinedLoadStates(loading.refresh, loading.prepend, loading.append, loading))
        assertTrue(swipe.isRefreshing)

        val many = (1..60).map { LatestEvent(LatestEvent.Event("dev-$it", "online", it.toLong()), null) }
        HomeEntryListener(fragment, 2)(Resource(Status.SUCCESS, many))
        await { fragment.entryAdapter.value.itemCount == 60 }
        val list = fragment.recyclerView()
        list.scrollToPosition(59)
        shadowOf(Looper.getMainLooper()).idle()
        val layout = list.layoutManager as LinearLayoutManager
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        HomeEntryListener(fragment, 0)(RoboMenuItem(R.id.menu_admin))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, layout.findFirstVisibleItemPosition())
    }
}
