/*
 * Reacts to three kinds of values from the home entry screen, and the `kind` given at construction
 * decides which one each call expects. Kind 0 takes a menu item, kind 1 takes paging load states,
 * and any other kind takes a `Resource` holding the latest events. In the last case, the event
 * list goes to the fragment's entry adapter, and the first event, or null when there are none,
 * goes to `LatestEventHelper`. Every call returns `Unit` so the class fits the `(Any) -> Any`
 * function type.
 */
package app.cache.query

import android.view.MenuItem
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment
import resource.Resource

class HomeEntryListener(
    private val fragment: HomeEntryFragment,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                value as MenuItem
                // Only the admin menu item scrolls the list back to the top. Any other item is
                // ignored.
                if (value.itemId == R.id.menu_admin) {
                    fragment.recyclerView()
                        .smoothScrollToPosition(0)
                }
            }

            1 -> {
                // The swipe spinner stays on only while the refresh load state is `Loading`. It
                // turns off for both `NotLoading` and `Error`.
                value as CombinedLoadStates
                (fragment.binding.refreshList.swipeRefresh as SwipeRefreshLayout).isRefreshing =
                    value.refresh is LoadState.Loading
            }

            else -> {
                val resource = value as Resource<*>
                val adapter = fragment.entryAdapter
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Null data and an empty list are handled the same way. The list is
                        // cleared and the helper receives null, so the latest-event display is
                        // reset rather than left showing stale data.
                        if (resource.data == null || (resource.data as List<LatestEvent>).isEmpty()) {
                            fragment.setLoadingVisible(false)
                            adapter.value.submitList(emptyList())

                            LatestEventHelper.update(fragment, null)

                        } else {
                            adapter.value.submitList(resource.data)

                            LatestEventHelper.update(fragment, resource.data[0])

                        }
                    }

                    // On error, the list is cleared and the helper is not called, so it keeps
                    // whatever event it was last given.
                    Status.ERROR -> {
                        adapter.value.submitList(emptyList())
                    }

                    Status.LOADING -> {
                        // While loading, any cached data is shown already. Null counts as an empty
                        // list, and the helper is updated only when there is a first event to
                        // pass.
                        var latestEvents = resource.data as List<LatestEvent>?
                        if (latestEvents == null) {
                            latestEvents = emptyList()
                        }
                        if (latestEvents.isNotEmpty()) {

                            LatestEventHelper.update(fragment, latestEvents[0])

                        }
                        adapter.value.submitList(latestEvents)

                    }

                    else -> {}
                }
            }
        }
        return Unit
    }
}
