package io.mirilin.ecogenie.ui.main.device.controlmenu.beep

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls

/** The settings picked in a beep device's control sheet, and the control they send. */
class BeepControlMenuViewModel : ViewModel() {
    val operationMode = MutableLiveData<NDBeepControls.OperationMode?>()
    var supportModeList: List<NDBeepControls.OperationMode> = emptyList()
    val temperature = MutableLiveData<Float?>()
    val airFlowRate = MutableLiveData<NDBeepControls.AirFlowRate?>()

    /** The controls sent, latest last. */
    val sentControls = mutableListOf<NDBeepControlConfig>()

    fun sendControl(config: NDBeepControlConfig) {
        sentControls.add(config)
    }
}
