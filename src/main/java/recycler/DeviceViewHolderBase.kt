package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the app's lists; [bindAccessoryData] shows its item. */
abstract class DeviceViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindAccessoryData(item: DataItem) {}
}
