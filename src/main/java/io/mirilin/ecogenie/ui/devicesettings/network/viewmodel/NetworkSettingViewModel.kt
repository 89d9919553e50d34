package io.mirilin.ecogenie.ui.devicesettings.network.viewmodel

import androidx.lifecycle.ViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class NetworkSettingViewModel : ViewModel()
