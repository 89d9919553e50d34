package io.mirilin.ecogenie.ui.devicesetup.wifiscan.base

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** Base of the view models that list Wi-Fi networks and connect a device to one. */
open class BaseWiFiScanViewModel(val repository: DeviceRepository) : ViewModel()
