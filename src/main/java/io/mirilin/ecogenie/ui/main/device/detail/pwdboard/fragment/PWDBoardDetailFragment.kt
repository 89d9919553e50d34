package io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.main.device.detail.view.DeviceDetailDatePickerView

/** A power distribution board's detail: the chart of its selected circuits on a day. */
class PWDBoardDetailFragment : NDBaseFragment() {
    val viewModel = viewModels<PWDBoardDetailViewModel>()

    val chartViewModel by viewModels<ChartViewModel>()

    var datePicker: DeviceDetailDatePickerView? = null

    lateinit var args: Args

    class Args(val deviceId: String)

    /** The chart's data. */
    class ChartViewModel : ViewModel() {
        val chartData = MutableLiveData<List<Float>>()
    }
}
