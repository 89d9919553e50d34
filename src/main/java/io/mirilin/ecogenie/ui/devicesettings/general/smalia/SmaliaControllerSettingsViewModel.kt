package io.mirilin.ecogenie.ui.devicesettings.general.smalia

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SmaliaControllerSettingsViewModel(private val repository: DeviceRepository, private val smaliaDeviceRepository: SmaliaDeviceRepository) : ViewModel()
