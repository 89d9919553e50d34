package adapter

import android.view.View
import clicks.OnItemClickListener

/** A list row whose tap goes to [itemClickListener] with the row's [data]. */
abstract class DeviceViewHolderBase(view: View) : recycler.DeviceViewHolderBase(view) {
    var itemClickListener: OnItemClickListener? = null

    var data: Any? = null
}
