package selectable

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Single-choice list; a tap goes through ClickDispatcher kind 2, which tells [callback]'s fragment.
 * [checkedPosition] is -1 while no row is ticked.
 */
abstract class SelectableAdapter(
    val list: List<Any>,
    var callback: OnSelect?,
) : RecyclerView.Adapter<SelectableHolder>() {
    var checkedPosition = -1

    /** The screen that handles a selection. */
    class OnSelect(val fragment: Fragment)
}
