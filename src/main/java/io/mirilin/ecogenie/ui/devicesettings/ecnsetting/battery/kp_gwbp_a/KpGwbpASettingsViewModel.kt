package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.battery.kp_gwbp_a

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class KpGwbpASettingsViewModel(private val repository: DeviceRepository) : ViewModel()
