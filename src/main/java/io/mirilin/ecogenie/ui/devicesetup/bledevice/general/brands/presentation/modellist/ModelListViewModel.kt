package io.mirilin.ecogenie.ui.devicesetup.bledevice.general.brands.presentation.modellist

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.usecase.brands.ModelListUseCase

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class ModelListViewModel(private val useCase: ModelListUseCase) : ViewModel()
