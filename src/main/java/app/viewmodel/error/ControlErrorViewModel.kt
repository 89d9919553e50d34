package app.viewmodel.error

import android.app.Application
import gateway.GatewayItem
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieResponse
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches the devices for control errors and tells the user of each by a notification; the
 * application starts it once per process.
 */
class ControlErrorViewModel(val app: Application) {
    val started = AtomicBoolean(false)
    val monitor = ControlErrorMonitor()
    val notifier = ControlErrorNotifier(app)

    /**
     * Takes the cloud's [response] to a control command of the device [deviceUuid]: a refusal posts
     * the gateway that holds the device, named with the device, to the devices source.
     */
    suspend fun onControlResponse(deviceUuid: String, response: NDEcogenieResponse<*>) {
        if (response.isSuccessful) return
        val device = EcogenieDatabase.get().accessoryDao().getAccessory(deviceUuid) ?: return
        val gateway = NDEcogenie.instance.handler.getDeviceService().getGateway(device.hostUuid).body ?: return
        val subtitle = app.getString(R.string.control_error_subtitle, device.name)
        monitor.repository.devices.postValue(GatewayItem.of(gateway.type, gateway.uuid, gateway.name, subtitle))
    }
}
