package io.mirilin.ecogenie.ui.main.device.detail.irradiance.viewmodel

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class IrradianceViewModel : ViewModel() {
    lateinit var deviceRepository: DeviceRepository
}
