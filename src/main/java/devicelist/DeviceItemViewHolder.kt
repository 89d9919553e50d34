package devicelist

import adapter.DeviceViewHolderBase
import android.view.View

/** A row of the device list. */
class DeviceItemViewHolder(view: View) : DeviceViewHolderBase(view)
