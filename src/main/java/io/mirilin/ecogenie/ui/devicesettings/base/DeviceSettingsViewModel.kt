package io.mirilin.ecogenie.ui.devicesettings.base

import androidx.lifecycle.ViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class DeviceSettingsViewModel : ViewModel()
