package io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.lighting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SmaliaLightingControlMenuViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var smaliaDeviceRepository: SmaliaDeviceRepository
}
