package io.mirilin.ecogenie.ui.devicesettings.general.taipowermeter

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class TPMeterSettingsViewModel(private val repository: DeviceRepository) : ViewModel()
