package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import recycler.DataItem
import recycler.DeviceViewHolderBase

/** A list of [DataItem]s updated by diffing; each holder binds its item. */
abstract class BaseDiffAdapter(diffCallback: DiffUtil.ItemCallback<DataItem>) :
    ListAdapter<DataItem, DeviceViewHolderBase>(diffCallback) {
    override fun onBindViewHolder(holder: DeviceViewHolderBase, position: Int) = holder.bindAccessoryData(getItem(position))
}
