package io.mirilin.ecogenie.ui.main.home.entry.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.LinkHelper

/** The row of the footer of the home entry list; a click on [footer] opens the link bound to it. */
class EntryFooterViewHolder(val footer: View) : RecyclerView.ViewHolder(footer), View.OnClickListener {
    override fun onClick(v: View) {
        LinkHelper.open(v)
    }
}
