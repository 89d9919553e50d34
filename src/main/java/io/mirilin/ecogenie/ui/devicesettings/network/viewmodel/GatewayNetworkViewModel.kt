package io.mirilin.ecogenie.ui.devicesettings.network.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository
import networkconfig.NetworkConfigUseCase

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class GatewayNetworkViewModel(val repository: DeviceRepository, private val networkConfigUseCase: NetworkConfigUseCase) : ViewModel() {
    /** The gateway whose network is shown; null until loaded. */
    val gatewayUuid = MutableLiveData<String>()

    /** Throws IllegalStateException while [gatewayUuid] is not loaded. */
    fun requireUuid(): String = checkNotNull(gatewayUuid.value)
}
