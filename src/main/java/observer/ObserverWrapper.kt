package observer

import androidx.lifecycle.Observer

/**
 * An [Observer] whose [kind] says what it does with each value; kinds 14 and 16 hand it to
 * [callback].
 */
class ObserverWrapper(val kind: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            14, 16 -> callback(value)
        }
    }
}
