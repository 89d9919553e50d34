package io.mirilin.ecogenie.ui.main.device.controlmenu.beep

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo

/** The settings picked in a beep device's control sheet, and the control they send. */
class BeepControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<NDBeepDashboardInfo, NDBeepControlConfig>(application) {
    val operationMode = MutableLiveData<NDBeepControls.OperationMode?>()
    var supportModeList: List<NDBeepControls.OperationMode> = NDBeepControls.OperationMode.entries
    val temperature = MutableLiveData<Float?>()
    val airFlowRate = MutableLiveData<NDBeepControls.AirFlowRate?>()

    override fun getMenuIconRes() = R.drawable.ic_control_menu_beep

    /** The sheet opens on the remote's last settings; one it lacks is left unset. */
    override fun onDashboardInfoChanged(info: NDDeviceDashboardInfo<*>?) {
        val settings = (info as? NDBeepDashboardInfo)?.info
        operationMode.value = settings?.operationMode
        temperature.value = settings?.temperature?.toFloatOrNull()
        airFlowRate.value = settings?.airFlowRate
    }

    fun sendControl(config: NDBeepControlConfig) = execControl(config)
}
