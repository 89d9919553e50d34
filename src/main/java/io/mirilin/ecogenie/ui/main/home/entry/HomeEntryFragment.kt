/*
 * Shows the home tab as one list: the newest-event rows come first, then the paged posts, joined
 * by a ConcatAdapter. onViewCreated sets things up in order: the binding first, because the helper
 * methods read it, then the adapters, listeners and observers, then a reload request. The view
 * model is shared with the activity, so its state and cached posts outlive this view.
 */
package io.mirilin.ecogenie.ui.main.home.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.query.HomeEntryListener
import app.cache.query.KindedCallback
import app.dispatch.DispatchWrapper
import app.ui.dispatch.PostListAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.main.BottomBarViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The home tab: the devices' newest events above the feed of posts, pulled down to load both again. */
class HomeEntryFragment : NDBaseFragment() {
    val viewModel = activityViewModels<HomeEntryViewModel>()

    /** Whether the event's notification settings are shown in full. */
    var expanded = false
        private set

    fun viewModel(): HomeEntryViewModel = viewModel.value

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Set only in onViewCreated; setRefreshing, recyclerView and setLoadingVisible throw if they
     * are called before that.
     */
    lateinit var binding: HomeEntryBinding

    /** The list of the devices' newest events. */
    val entryAdapter = lazy { LatestEventAdapter().apply { onItemClick = DispatchWrapper(this@HomeEntryFragment, 2) } }

    /** The feed of posts under the event. */
    val postListAdapter = lazy {
        // Lazy and held by the fragment, so a recreated view reuses this adapter.
        PostListAdapter().apply {
            onItemClick = DispatchWrapper(this@HomeEntryFragment, 7)
            addLoadStateListener(HomeEntryListener(this@HomeEntryFragment, 1)::invoke)
        }
    }

    /** Shows or hides the pull-to-refresh spinner. */
    fun setRefreshing(refreshing: Boolean) {
        (binding.refreshList.swipeRefresh as? SwipeRefreshLayout)?.isRefreshing = refreshing
    }

    fun recyclerView(): RecyclerView = binding.refreshList.recyclerView

    fun setLoadingVisible(visible: Boolean) {
        binding.loading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HomeEntryBinding.bind(view)
        recyclerView().layoutManager = LinearLayoutManager(requireContext())
        recyclerView().adapter = ConcatAdapter(entryAdapter.value, postListAdapter.value)
        (binding.refreshList.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(KindedCallback(this, 0))
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again with a new view.
        activityViewModels<BottomBarViewModel>().value.reselectedItem.observe(viewLifecycleOwner, HomeEntryListener(this, 0)::invoke)
        viewModel().latestEvents.observe(viewLifecycleOwner, HomeEntryListener(this, 2)::invoke)
        // Setting the loader's value makes switchMap call homeRepository.latestEvents() again, so
        // each new view loads the events again.
        viewModel().latestEventLoader.reload()
        // collectLatest cancels an unfinished submitData when newer paging data arrives; the job
        // ends with the view, while posts stay cached in the view model's scope.
        viewLifecycleOwner.lifecycleScope.launch { viewModel().posts.collectLatest(postListAdapter.value::submitData) }
    }
}
