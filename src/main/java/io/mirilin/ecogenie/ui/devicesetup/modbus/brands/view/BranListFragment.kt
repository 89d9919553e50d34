package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/** Lists the Modbus brands; its next button confirms the highlighted one. */
class BranListFragment : Fragment() {
    private val viewModel by activityViewModels<BrandListViewModel>()

    fun viewModel(): BrandListViewModel = viewModel
}
