package io.mirilin.ecogenie.ui.devicesetup.bledevice.general.brands.presentation.brandlist

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.usecase.brands.BrandListUseCase

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class BrandListViewModel(private val useCase: BrandListUseCase) : ViewModel()
