package io.mirilin.ecogenie.ui.main.device.detail.evcharger.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.mirilin.ecogenie.ui.main.device.detail.evcharger.viewmodel.EVChargerDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.view.DeviceDetailDatePickerView

/** Detail page of an EV charger; its refresh button reloads the picked date. */
class EVChargerDetailFragment : Fragment() {
    var datePickerView: DeviceDetailDatePickerView? = null
    val viewModel = viewModels<EVChargerDetailViewModel>()

    /** Shows the detail at [timestamp]; [onLoaded] runs once it is asked for. */
    fun reload(timestamp: Long, onLoaded: (() -> Unit)?) {
        viewModel.value.shownTime.value = timestamp
        onLoaded?.invoke()
    }
}
