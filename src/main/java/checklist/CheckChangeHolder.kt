package checklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row holder of a tick list; a tap asks [callback] to set the row to the given state. */
class CheckChangeHolder(itemView: View, var callback: ((CheckItem, Boolean) -> Unit)?) :
    RecyclerView.ViewHolder(itemView)
