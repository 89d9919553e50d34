package io.mirilin.ecogenie.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import resource.Event
import resource.Resource

/**
 * Fetches the store's service [uuid] from the cloud through [repository]; [forceFetch] asks for
 * the cloud rather than a cached copy.
 */
class ServiceFetchCall(val repository: ServiceRepository, val forceFetch: Boolean, val uuid: String) {
    /** LOADING, then SUCCESS with the service (null when the store has none by that uuid) or ERROR. */
    fun asLiveData(): LiveData<Event<Resource<NDServiceV2>>> = liveData {
        emit(Event(Resource(Status.LOADING, null)))
        val response = repository.storeService.getServices()
        emit(
            Event(
                if (response.isSuccessful) {
                    Resource(Status.SUCCESS, response.body?.firstOrNull { it.uuid == uuid })
                } else {
                    Resource(Status.ERROR, null, response.ndError?.code, response.exception)
                },
            ),
        )
    }
}
