package io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.aircon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SmaliaAirconControlMenuViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var smaliaDeviceRepository: SmaliaDeviceRepository

    /** The temperatures and airflow levels the picked mode offers; null while none is known. */
    var temperatureOptions: List<String>? = null
    var airflowOptions: List<String>? = null

    fun temperatureValues(): Array<String>? = temperatureOptions?.toTypedArray()

    fun airflowValues(): Array<String>? = airflowOptions?.toTypedArray()
}
