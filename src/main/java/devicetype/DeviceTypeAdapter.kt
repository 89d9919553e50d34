/*
 * Shows a list of strings, one plain TextView per row; setItems replaces the whole list and
 * redraws every row.
 */
package devicetype

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The device types that can be added, one row each. */
class DeviceTypeAdapter : RecyclerView.Adapter<DeviceTypeAdapter.Holder>() {
    private var items: List<String> = emptyList()

    /**
     * The lint warning is silenced because the whole list is swapped and every row is redrawn
     * rather than diffed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
