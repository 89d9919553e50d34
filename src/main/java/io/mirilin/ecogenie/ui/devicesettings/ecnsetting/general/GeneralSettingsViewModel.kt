package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.general

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class GeneralSettingsViewModel(private val repository: DeviceRepository) : ViewModel()
