package io.mirilin.ecogenie.ui.devicesetup.wifiscan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class WiFiScanViewModel(application: Application, private val repository: DeviceRepository) : AndroidViewModel(application)
