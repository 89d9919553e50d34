package darfon

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * The rows of a Darfon device's detail for [model]; [commitCallback] runs once a submitted list
 * is shown.
 */
abstract class DarfonListHolder : ListAdapter<String, RecyclerView.ViewHolder>(Diff) {
    var model: NDDeviceModel? = null
    var commitCallback: Runnable? = null

    override fun submitList(list: List<String>?) {
        super.submitList(list, commitCallback)
    }

    private object Diff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
