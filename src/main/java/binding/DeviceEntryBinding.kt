/*
 * Inflates the device entry layout and looks up its three views once, so callers use fields
 * instead of repeated findViewById calls.
 */
package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.entry.component.EmptyStateRecyclerView

/** View binding of `device_entry`: the device list, its empty text and the coach counter. */
class DeviceEntryBinding(
    val root: LinearLayout,
    val recyclerView: EmptyStateRecyclerView,
    val emptyText: TextView,
    val tvCoachCounter: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DeviceEntryBinding {
            // Not attached to parent: the caller adds root, and parent only supplies layout
            // params. The cast fails if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.device_entry, parent, false) as LinearLayout
            return DeviceEntryBinding(
                root,
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.emptyText),
                root.findViewById(R.id.tvCoachCounter),
            )
        }
    }
}
