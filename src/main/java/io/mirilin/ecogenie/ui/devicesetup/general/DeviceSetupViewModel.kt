package io.mirilin.ecogenie.ui.devicesetup.general

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.appsetting.AppSettingRepository
import io.mirilin.ecogenie.data.devices.DeviceRepository
import networkconfig.NetworkConfigUseCase

/** State shared by the pages of a device setup; [deviceId] is the gateway being set up. */
class DeviceSetupViewModel(
    val repository: DeviceRepository,
    val appSettingRepository: AppSettingRepository,
    val networkConfigUseCase: NetworkConfigUseCase,
) : ViewModel() {
    var deviceId: String? = null

    /** The uuid of the device set up, once the cloud has it. */
    var uuid: String? = null

    /** The code of the dealer chosen for the gateway. */
    var dealerCode: String? = null
}
