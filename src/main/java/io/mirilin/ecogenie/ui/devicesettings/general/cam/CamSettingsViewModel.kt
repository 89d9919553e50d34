package io.mirilin.ecogenie.ui.devicesettings.general.cam

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class CamSettingsViewModel(private val repository: DeviceRepository) : ViewModel()
