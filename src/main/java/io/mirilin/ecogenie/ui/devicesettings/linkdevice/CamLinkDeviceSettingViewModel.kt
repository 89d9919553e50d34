package io.mirilin.ecogenie.ui.devicesettings.linkdevice

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class CamLinkDeviceSettingViewModel(val repository: DeviceRepository) : ViewModel() {
    /** The camera being set up and the channel of it that is linked; set by its screen. */
    var cameraUuid = ""
    var linkedChannelUuid = ""

    fun deviceUuid(): String = cameraUuid

    fun channelUuid(): String = linkedChannelUuid
}
