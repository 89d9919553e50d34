package io.mirilin.product.ecogenie.services.store

import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceDetail
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceStatus
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** The services store of the cloud. */
interface StoreService {
    /** The services the store offers. */
    suspend fun getServices(): NDEcogenieResponse<List<NDServiceV2>>

    /** The detail page of the service [uuid]. */
    suspend fun getServiceDetail(uuid: String): NDEcogenieResponse<NDServiceDetail>

    /** The user's state of each store service. */
    suspend fun getServicesStatus(): NDEcogenieResponse<List<NDServiceStatus>>

    /** Subscribes the user to the service [uuid]. */
    suspend fun activateService(uuid: String): NDEcogenieResponse<Unit>
}
