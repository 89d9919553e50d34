package io.mirilin.ecogenie.ui.devicesettings.location.view

import androidx.lifecycle.ViewModel
import app.dispatch.DispatchWrapper

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class DeviceLocationViewModel : ViewModel() {
    lateinit var dispatchWrapper: DispatchWrapper
}
