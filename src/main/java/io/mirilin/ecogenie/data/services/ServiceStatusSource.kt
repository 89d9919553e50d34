package io.mirilin.ecogenie.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceStatus

/** The user's state of each store service, fetched from the store once per [asLiveData]. */
class ServiceStatusSource(private val repository: ServiceRepository) {
    fun asLiveData(): LiveData<List<NDServiceStatus>> = liveData {
        val response = repository.storeService.getServicesStatus()
        response.body?.takeIf { response.isSuccessful }?.let { emit(it) }
    }
}
