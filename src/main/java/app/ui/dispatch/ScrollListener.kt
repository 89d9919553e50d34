package app.ui.dispatch

import androidx.recyclerview.widget.RecyclerView

/** Retries the [adapter]'s failed page load when the list is scrolled. */
class ScrollListener(val adapter: PostListAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        adapter.retry()
    }
}
