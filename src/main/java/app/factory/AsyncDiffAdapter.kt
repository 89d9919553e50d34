package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import recycler.DeviceViewHolderBase

/**
 * A list adapter whose submitted lists are diffed off the main thread by [source]; a subclass
 * makes and binds the holders. It is also the differ's update callback: the changes found reach
 * the list as item notifications.
 */
abstract class AsyncDiffAdapter<T : Any>(source: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<DeviceViewHolderBase>(), ListUpdateCallback {

    val asyncDiffConfig: AsyncDifferConfig<T> = AsyncDifferConfig.Builder(source).build()

    @Suppress("UNCHECKED_CAST")
    private val differ = SwitchLambda(this, 0).invoke() as AsyncListDiffer<T>

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): DeviceViewHolderBase

    /** Binds [position]; [payloads] is empty on a full bind. */
    abstract fun bindViewHolder(holder: DeviceViewHolderBase, position: Int, payloads: ArrayList<Any>)

    /** Runs each time a submitted list is shown; null runs nothing. */
    open fun getRefreshTask(): Runnable? = null

    fun currentItems(): List<T> = differ.currentList

    /** Shows [list] once diffed, then runs [onShown]. */
    fun submitList(list: List<T>, onShown: Runnable? = getRefreshTask()) = differ.submitList(list, onShown)

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: DeviceViewHolderBase, position: Int) =
        bindViewHolder(holder, position, ArrayList())

    override fun onBindViewHolder(holder: DeviceViewHolderBase, position: Int, payloads: MutableList<Any>) =
        bindViewHolder(holder, position, ArrayList(payloads))

    override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

    override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
}
