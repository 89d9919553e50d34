package detail

import androidx.lifecycle.MediatorLiveData

/**
 * Passes each value of a source on into [liveData].
 */
class MediatorForwarder(val liveData: MediatorLiveData<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        liveData.value = value
    }
}
