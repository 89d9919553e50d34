package selectable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row holder of a [SelectableAdapter]. */
class SelectableHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
