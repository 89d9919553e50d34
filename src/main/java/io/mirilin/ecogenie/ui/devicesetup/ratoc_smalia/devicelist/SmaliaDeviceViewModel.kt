package io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.main.device.entry.usecase.FetchDevicesUseCase
import smalia.SmaliaRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SmaliaDeviceViewModel(private val smaliaRepository: SmaliaRepository) : ViewModel() {
    lateinit var deviceUseCase: FetchDevicesUseCase

    /** The IR controllers the Smalia devices are reached through; null until loaded. */
    var ratocIrDevices: RatocIrDevices? = null
    val fetchSmaliaDevicesUseCase = FetchSmaliaDevicesUseCase(smaliaRepository)
}
