package app.ui.callback

import androidx.lifecycle.Observer

/**
 * An [Observer] that hands each value to [callback]. The [kind] only tells its call sites apart;
 * every kind forwards the value.
 */
class ErrorObserverWrapper(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {

    constructor(callback: (Any?) -> Any?) : this(0, callback)

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
