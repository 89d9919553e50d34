package io.mirilin.ecogenie.ui.main.device.detail.motion.viewmodel

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class MotionDetailViewModel : ViewModel() {
    lateinit var deviceRepository: DeviceRepository
}
