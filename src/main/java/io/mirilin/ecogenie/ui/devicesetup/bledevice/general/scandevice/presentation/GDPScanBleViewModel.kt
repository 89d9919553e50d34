package io.mirilin.ecogenie.ui.devicesetup.bledevice.general.scandevice.presentation

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class GDPScanBleViewModel(private val repository: DeviceRepository) : ViewModel()
