package io.mirilin.ecogenie.ui.main.home.search

import androidx.lifecycle.ViewModel
import search.SearchUseCase

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class PostSearchResultViewModel(private val searchUseCase: SearchUseCase) : ViewModel()
