package io.mirilin.ecogenie.ui.devicesettings.network.viewmodel

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class DeviceNetworkViewModel(private val repository: DeviceRepository) : ViewModel()
