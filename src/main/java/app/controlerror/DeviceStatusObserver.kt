package app.controlerror

import app.viewmodel.error.ControlErrorMonitor
import gateway.GatewayItem
import resource.Event

/**
 * Observes source [kind] of the monitor's repository (0 devices, 1 statuses, 2 settings, 3 alerts,
 * 4 updates, 5 batteries): a gateway it reports becomes a control-error event; null is no error.
 */
class DeviceStatusObserver(private val monitor: ControlErrorMonitor, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val gateway = value as GatewayItem? ?: return
        monitor.controlErrors.value = Event(gateway)
    }
}
