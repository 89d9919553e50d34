package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.ecogenie.R

/** View binding of `refresh_list`: a list under a pull-to-refresh spinner, its root. */
class RefreshListBinding(val root: View, val swipeRefresh: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) =
            RefreshListBinding(view, view, view.findViewById(R.id.refresh_list_recycler))
    }
}
