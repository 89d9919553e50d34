package recycler

/** An item of a list shown by a [DeviceViewHolderBase]. */
interface DataItem
