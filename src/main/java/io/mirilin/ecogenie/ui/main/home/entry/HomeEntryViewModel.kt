package io.mirilin.ecogenie.ui.main.home.entry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.factory.SwitchLambda
import dao.PostQuery
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.data.repository.HomeRepository
import search.SearchRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class HomeEntryViewModel(private val homeRepository: HomeRepository, private val searchRepository: SearchRepository) : ViewModel() {
    /** The newest device event, shown at the top; null while there is none. */
    var data: LatestEvent? = null

    val latestEventLoader = LatestEventLoader()

    /** The devices' newest events, loaded from the cloud on each [LatestEventLoader.reload]. */
    val latestEvents = latestEventLoader.switchMap { homeRepository.latestEvents() }

    /** The home feed: the posts cached in `home_post`, which each refresh fetches from the cloud again. */
    @OptIn(ExperimentalPagingApi::class)
    val posts = Pager(PagingConfig(20), remoteMediator = homeRepository.postMediator) { SwitchLambda(homeRepository, 11)() as PostQuery }
        .flow.cachedIn(viewModelScope)

    val eventClicks = EventClicks()
}
