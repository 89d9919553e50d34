package io.mirilin.ecogenie.ui.main.service.detail

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Lets the user grant or refuse each permission a service asks for. */
class ServicePermissionFragment : NDBaseFragment() {
    private val viewModel by activityViewModels<ServiceDetailViewModel>()

    fun viewModel(): ServiceDetailViewModel = viewModel
}
