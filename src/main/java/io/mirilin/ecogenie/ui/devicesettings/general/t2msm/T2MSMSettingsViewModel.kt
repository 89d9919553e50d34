package io.mirilin.ecogenie.ui.devicesettings.general.t2msm

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class T2MSMSettingsViewModel(private val repository: DeviceRepository) : ViewModel()
