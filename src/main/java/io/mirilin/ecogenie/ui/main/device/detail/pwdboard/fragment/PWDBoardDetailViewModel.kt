package io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.data.PwdChannelRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class PWDBoardDetailViewModel(private val pwdChannelRepository: PwdChannelRepository) : ViewModel() {
    lateinit var deviceRepository: DeviceRepository

    /** The uuids of the circuits picked for the chart. */
    val selectedDevices = mutableListOf<String>()
}
