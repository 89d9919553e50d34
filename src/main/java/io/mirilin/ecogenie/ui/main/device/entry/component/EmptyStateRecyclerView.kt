package io.mirilin.ecogenie.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list that shows [emptyView] in its place while its adapter has no items. */
class EmptyStateRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var emptyView: View? = null

    /** Shows the list or [emptyView], whichever the adapter's item count calls for. */
    fun updateEmptyState() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) VISIBLE else GONE
        visibility = if (empty && emptyView != null) GONE else VISIBLE
    }
}
