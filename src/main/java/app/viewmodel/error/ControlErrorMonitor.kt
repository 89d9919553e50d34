package app.viewmodel.error

import androidx.lifecycle.MutableLiveData
import gateway.GatewayItem
import java.util.concurrent.atomic.AtomicBoolean
import resource.Event

/** Merges the control errors that the [repository]'s sources report into [controlErrors]. */
class ControlErrorMonitor {
    /** Set once the repository's sources are observed, so they are observed once. */
    val observing = AtomicBoolean(false)
    val repository = ControlErrorRepository()

    /** One event for each gateway whose device reported a control error. */
    val controlErrors = MutableLiveData<Event<GatewayItem>>()
}
