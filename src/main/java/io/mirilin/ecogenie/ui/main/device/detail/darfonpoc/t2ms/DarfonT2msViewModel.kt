package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.t2ms

import androidx.lifecycle.ViewModel
import charts.ChartDataPoint
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class DarfonT2msViewModel : ViewModel() {
    lateinit var deviceRepository: DeviceRepository

    /** What the chart keeps across redraws: its unit, its selection and who hears it move. */
    var selectedUnit: String? = null
    var selectedPositiveData: ChartDataPoint? = null
    var selectedNegativeData: ChartDataPoint? = null
    var movingCallback: ((Long) -> Unit)? = null
}
