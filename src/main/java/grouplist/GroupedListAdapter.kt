package grouplist

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [visibleItems], rebuilt from [allItems] when a header is toggled (ClickDispatcher kind 3).
 */
abstract class GroupedListAdapter(
    var allItems: List<Any>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val visibleItems = mutableListOf<Any>()

    val currentList: List<Any>
        get() = visibleItems

    fun getItem(position: Int): Any = visibleItems[position]

    override fun getItemCount(): Int = visibleItems.size
}
