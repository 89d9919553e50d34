package io.mirilin.ecogenie.ui.main.device.entry.component

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import recycler.DataItem

/** Items of an entry list are the same, and unchanged, when they are equal. */
class EntryDiffCallback : DiffUtil.ItemCallback<DataItem>() {
    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem == newItem
}
