package io.mirilin.ecogenie.data.services

import androidx.lifecycle.MediatorLiveData
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceStatus
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * Keeps the latest store services and statuses of [serviceRepository] and merges them: each
 * service takes the status the status list gives its uuid.
 */
class ServiceListMerger(val serviceRepository: ServiceRepository) {
    private var services: List<NDServiceV2>? = null
    private var statuses: Map<String, NDServiceV2.EnabledState> = emptyMap()

    fun onStatusChanged(
        statuses: List<NDServiceStatus>,
        merged: MediatorLiveData<List<NDServiceV2>>,
        onChanged: (List<NDServiceV2>) -> Unit,
    ) {
        this.statuses = statuses.associate { it.uuid to it.status }
        publish(merged, onChanged)
    }

    fun onStoreServicesChanged(
        services: List<NDServiceV2>,
        merged: MediatorLiveData<List<NDServiceV2>>,
        onChanged: (List<NDServiceV2>) -> Unit,
    ) {
        this.services = services
        publish(merged, onChanged)
    }

    /** Nothing is published before the services are known. */
    private fun publish(merged: MediatorLiveData<List<NDServiceV2>>, onChanged: (List<NDServiceV2>) -> Unit) {
        val list = services?.map { service -> statuses[service.uuid]?.let { service.copy(status = it) } ?: service }
            ?: return
        merged.value = list
        onChanged(list)
    }
}
