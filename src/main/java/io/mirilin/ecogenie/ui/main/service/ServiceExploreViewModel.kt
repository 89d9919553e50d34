/*
 * Builds the store service stack once for each view model instance, from the cached database's
 * DAOs and the app container's store service, and wraps it in a ServiceListMerger. The explore
 * fragment reads repository and posts merged lists into services.
 */
package io.mirilin.ecogenie.ui.main.service

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.mirilin.ecogenie.data.services.ServiceListMerger
import core.AppContainer
import io.mirilin.ecogenie.data.services.ServiceRepository
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.product.ecogenie.services.store.StoreService
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

class ServiceExploreViewModel(application: Application) : ServiceBaseViewModel(application) {

    val storeService: StoreService

    val repository: ServiceListMerger

    init {
        val myServiceDao = CachedDatabase.get().myServiceDao()
        val videoDao = CachedDatabase.get().videoDao()
        val exchangedKeyDao = CachedDatabase.get().gatewayExchangedKeyDao()
        storeService = AppContainer.get().handler.storeService
        // The repository gets the service, video and exchanged-key DAOs plus the store service,
        // and the merger receives only that repository.
        val serviceRepo = ServiceRepository.create(myServiceDao, videoDao, exchangedKeyDao, storeService)
        repository = ServiceListMerger(serviceRepo)
    }

    /**
     * Holds no value until the fragment's merge callback posts the first list.
     */
    val services = MutableLiveData<List<NDServiceV2>>()

    /** A tap on the "show all" row, to open the full list once. */
    val showAllEvent = MutableLiveData<resource.Event<Unit>>()
}
