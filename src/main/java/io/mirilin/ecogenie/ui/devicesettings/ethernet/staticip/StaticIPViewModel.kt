package io.mirilin.ecogenie.ui.devicesettings.ethernet.staticip

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class StaticIPViewModel(private val repository: DeviceRepository) : ViewModel()
