package io.mirilin.ecogenie.ui.main.account.entry

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.appsetting.AppSettingRepository
import io.mirilin.ecogenie.data.appsetting.UserSettingRepository
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class AccountEntryViewModel(private val appSettingRepository: AppSettingRepository, private val userSettingRepository: UserSettingRepository, private val repository: DeviceRepository) : ViewModel()
