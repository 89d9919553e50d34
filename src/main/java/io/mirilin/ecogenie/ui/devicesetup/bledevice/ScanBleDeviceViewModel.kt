package io.mirilin.ecogenie.ui.devicesetup.bledevice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class ScanBleDeviceViewModel(application: Application, private val repository: DeviceRepository) : AndroidViewModel(application)
