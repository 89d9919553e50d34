package io.mirilin.ecogenie.ui.main.home.entry

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.data.repository.HomeRepository
import search.SearchRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class HomeEntryViewModel(private val homeRepository: HomeRepository, private val searchRepository: SearchRepository) : ViewModel() {
    /** The newest device event, shown at the top; null while there is none. */
    var data: LatestEvent? = null

    val latestEventLoader = LatestEventLoader()

    val eventClicks = EventClicks()
}
