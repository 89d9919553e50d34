package io.mirilin.ecogenie.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import resource.Event
import resource.Resource

/**
 * The detail of the store's service [uuid], kept in the service_detail cache: fetched from the
 * cloud through [repository] when [forceFetch] asks for the cloud or nothing is cached yet.
 */
class ServiceFetchCall(val repository: ServiceRepository, val forceFetch: Boolean, val uuid: String) {
    private val cache = CachedDatabase.get().serviceDetailDao()

    /**
     * LOADING, then SUCCESS or ERROR with the cached detail as a store service (its description as
     * the summary; null when none is cached).
     */
    fun asLiveData(): LiveData<Event<Resource<NDServiceV2>>> = liveData {
        emit(Event(Resource(Status.LOADING, null)))
        val response = if (forceFetch || cache.get(uuid) == null) repository.storeService.getServiceDetail(uuid) else null
        if (response?.isSuccessful == true) response.body?.run {
            cache.insert(ServiceDetailEntity(uuid, name, icon, description, status, activatePageUrl, activateDescription,
                isRedirected, thumbnails, images, permissions, info, category, language, privacy, faq))
        }
        val service = cache.get(uuid)?.run {
            NDServiceV2(uuid, name, icon, description, status, activatePageUrl, activateDescription, isRedirected)
        }
        emit(
            Event(
                if (response == null || response.isSuccessful) {
                    Resource(Status.SUCCESS, service)
                } else {
                    Resource(Status.ERROR, service, response.ndError?.code, response.exception)
                },
            ),
        )
    }
}
