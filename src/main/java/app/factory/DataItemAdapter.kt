/*
 * Feeds a list of data items to a RecyclerView. Assigning a new list redraws every row, the
 * subclass makes the rows, and each holder binds its own item through bindAccessoryData. Recycling
 * is passed on to a hook that a subclass may override.
 */
package app.factory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.DataItem
import recycler.DeviceViewHolderBase

/** A list adapter of [items]; a subclass makes the holders, each binds its item. */
abstract class DataItemAdapter : RecyclerView.Adapter<DeviceViewHolderBase>() {
    var items: List<DataItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // No diff is computed, so even a change to one item redraws all rows.
            notifyDataSetChanged()
        }

    abstract fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): DeviceViewHolderBase

    /** Called when [holder] is recycled. */
    open fun onHolderRecycled(holder: DeviceViewHolderBase) {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        onCreateHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: DeviceViewHolderBase, position: Int) =
        holder.bindAccessoryData(items[position])

    override fun onViewRecycled(holder: DeviceViewHolderBase) = onHolderRecycled(holder)
}
