package listconfig

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets up a list. */
object RecyclerViewConfig {
    /**
     * Gives [recyclerView] a vertical list layout. [defaults] holds one bit per setting left at its
     * default value; with bit 0 clear the list keeps the layout manager it has.
     */
    fun configure(recyclerView: RecyclerView, defaults: Int) {
        if (defaults and 1 != 0) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
