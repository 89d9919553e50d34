package io.mirilin.ecogenie.ui.devicesettings.location.view

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.devicesettings.location.usecase.DeviceLocationUseCase
import io.mirilin.ecogenie.ui.devicesettings.location.usecase.LocationUseCase
import locationinteractor.LocationInteractor

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SetLocationViewModel : ViewModel() {
    lateinit var locationUseCase: LocationUseCase
    lateinit var locationInteractor: LocationInteractor
    lateinit var deviceLocationUseCase: DeviceLocationUseCase

    /** The location picked last. */
    val selectedLocation = androidx.lifecycle.MutableLiveData<location.LocationOption>()

    fun selectLocation(option: location.LocationOption) {
        selectedLocation.value = option
    }
}
