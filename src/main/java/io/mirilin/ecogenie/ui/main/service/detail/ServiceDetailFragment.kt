package io.mirilin.ecogenie.ui.main.service.detail

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Detail page of a service. */
class ServiceDetailFragment : NDBaseFragment() {
    private val viewModel by activityViewModels<ServiceDetailViewModel>()

    fun viewModel(): ServiceDetailViewModel = viewModel
}
