package io.mirilin.ecogenie.ui.devicesetup.choosegateway

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class ChooseGatewayViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var deviceRepository: DeviceRepository
}
