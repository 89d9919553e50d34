package io.mirilin.ecogenie.ui.devicesettings.apmode

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.appsetting.AppSettingRepository
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class APModeViewModel(val repository: DeviceRepository, private val appSettingRepository: AppSettingRepository) : ViewModel()
