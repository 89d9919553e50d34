package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.LinkHelper

/** The row of a list footer; a click on [articleUrls] opens the link bound to it. */
class FooterViewHolder(val articleUrls: View) : RecyclerView.ViewHolder(articleUrls), View.OnClickListener {
    override fun onClick(v: View) {
        LinkHelper.open(v)
    }
}
