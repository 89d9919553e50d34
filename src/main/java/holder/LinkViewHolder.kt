package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.LinkHelper

/** The row of a link; a click on [footer] opens the link bound to it. */
class LinkViewHolder(val footer: View) : RecyclerView.ViewHolder(footer), View.OnClickListener {
    override fun onClick(v: View) {
        LinkHelper.open(v)
    }
}
