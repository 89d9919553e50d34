package io.mirilin.ecogenie.ui.main.home.entry

import android.view.View
import android.widget.TextView
import databinding.RefreshListBinding
import io.mirilin.ecogenie.R

/** View binding of `fragment_home_entry`: the newest event, the loading spinner and the list ([refreshList]). */
class HomeEntryBinding(val root: View, val latestEvent: TextView, val loading: View, val refreshList: RefreshListBinding) {
    companion object {
        fun bind(view: View) = HomeEntryBinding(
            view,
            view.findViewById(R.id.home_latest_event),
            view.findViewById(R.id.home_loading),
            RefreshListBinding.bind(view.findViewById(R.id.home_refresh_list)),
        )
    }
}
