package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.LinkHelper

/** The row of an article; a click on [articleUrls] opens the link bound to it. */
class ArticleViewHolder(val articleUrls: View) : RecyclerView.ViewHolder(articleUrls), View.OnClickListener {
    override fun onClick(v: View) {
        LinkHelper.open(v)
    }
}
