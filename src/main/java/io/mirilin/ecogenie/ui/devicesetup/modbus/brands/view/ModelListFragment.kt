package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/** Lists the models of a Modbus brand; its next button confirms the highlighted one. */
class ModelListFragment : Fragment() {
    private val viewModel by activityViewModels<ModelListViewModel>()

    fun viewModel(): ModelListViewModel = viewModel
}
