package clicks

import android.view.View

/** Told of a tap on [viewHolder]'s view, the row at [position] that shows [data]. */
interface OnItemClickListener {
    fun onItemClick(viewHolder: View?, position: Int, data: Any?)
}
