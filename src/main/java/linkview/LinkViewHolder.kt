package linkview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the account page's links; [textView] is its label. */
class LinkViewHolder(itemView: View, val textView: TextView) : RecyclerView.ViewHolder(itemView)
