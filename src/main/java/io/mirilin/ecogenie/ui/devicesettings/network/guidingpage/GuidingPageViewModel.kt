package io.mirilin.ecogenie.ui.devicesettings.network.guidingpage

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class GuidingPageViewModel(private val repository: DeviceRepository) : ViewModel()
