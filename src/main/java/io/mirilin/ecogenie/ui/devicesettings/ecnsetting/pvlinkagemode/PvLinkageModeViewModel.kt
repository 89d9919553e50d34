package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode

import androidx.lifecycle.ViewModel
import control.ErrorStateHolder
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterControlConfig

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class PvLinkageModeViewModel(private val errorStateHolder: ErrorStateHolder, private val repository: DeviceRepository) : ViewModel() {
    /** The control command a save sends. */
    var controlConfig: NDHybridWaterHeaterControlConfig? = null
        private set

    /** The PV linkage mode picked on the screen. */
    var selectedMode: String? = null

    fun applyControlConfig(config: NDHybridWaterHeaterControlConfig) {
        controlConfig = config
    }
}
