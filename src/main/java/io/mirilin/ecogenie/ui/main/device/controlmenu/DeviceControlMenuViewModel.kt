/*
 * Base view model for device control menus. updateDeviceInfo stores the device data, casts its
 * latest dashboard info to the subclass's INFO type and passes the result to
 * onDashboardInfoChanged. execControl sends a control config through the shared control service on
 * an IO coroutine and hands the response to onResponse on the main thread. Coroutines run in this
 * object's own MainScope, which onCleared cancels.
 */
package io.mirilin.ecogenie.ui.main.device.controlmenu

import android.app.Application
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.UiThread
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.control.DeviceControlService
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class DeviceControlMenuViewModel<INFO: NDDeviceDashboardInfo<*>, T: EcnControlConfig>(application: Application):
    AndroidViewModel(application),
    CoroutineScope by MainScope()
{
    protected val controlService: DeviceControlService = NDEcogenie.instance.handler.controlService

    /**
     * Set only by updateDeviceInfo. getDeviceInfo and execControl throw if they run before it.
     */
    private lateinit var deviceData: DeviceInfo

    var onResponse: ((NDEcogenieResponse<Unit>) -> Unit)? = null

    @DrawableRes
    abstract fun getMenuIconRes(): Int

    fun getDeviceInfo(): DeviceInfo = deviceData
    fun updateDeviceInfo(deviceData: DeviceInfo) {
        this.deviceData = deviceData
        // A missing latestDashboardInfo or a failed cast both end here as null. The failure is
        // logged and the subclass still gets called, with null.
        val dashboardInfo = getDeviceInfo().latestDashboardInfo as? INFO ?: run {
            Log.w("DeviceCtrlMenu", "Control Menu can't casing DeviceInfo")
            null
        }
        onDashboardInfoChanged(dashboardInfo)
    }
    @UiThread
    abstract fun onDashboardInfoChanged(info: NDDeviceDashboardInfo<*>?)

    protected fun execControl(config: EcnControlConfig) {
        launch(Dispatchers.IO) {
            // The device uuid is read when the coroutine runs, so a device swapped in meanwhile by
            // updateDeviceInfo is the one that gets controlled.
            val response = controlService.controlDevice(
                getDeviceInfo().deviceUuid,
                config
            )

            // Switches back to Main so onResponse can touch views. With no callback set, the
            // response is dropped.
            withContext(Dispatchers.Main) {
                onResponse?.invoke(response)
            }
        }
    }

    /** A control still under way when the view model goes is cancelled with it. */
    override fun onCleared() {
        cancel()
    }
}
