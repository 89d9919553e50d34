/*
 * Maps each store call to one request through the handler, giving it the HTTP verb, a path under
 * v2/store/services and the Java type to read the reply body as. No method keeps state, so they
 * may be called in any order.
 */
package io.mirilin.product.ecogenie.services.store

import com.squareup.moshi.Types
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceDetail
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceStatus
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** [StoreService] over the handler's HTTP calls. */
internal class StoreServiceImpl(private val handler: NDEcogenieHandler) : StoreService {
    /**
     * A List class alone loses its element type, so Moshi's Types builds List<NDServiceV2> for the
     * reply to be read as.
     */
    override suspend fun getServices(): NDEcogenieResponse<List<NDServiceV2>> =
        handler.call("GET", "v2/store/services", Types.newParameterizedType(List::class.java, NDServiceV2::class.java))

    override suspend fun getServiceDetail(uuid: String): NDEcogenieResponse<NDServiceDetail> =
        handler.call("GET", "v2/store/services/$uuid", NDServiceDetail::class.java)

    override suspend fun getServicesStatus(): NDEcogenieResponse<List<NDServiceStatus>> =
        handler.call("GET", "v2/store/services/status", Types.newParameterizedType(List::class.java, NDServiceStatus::class.java))

    /**
     * The uuid goes into the path as it is, and no body type is given because the reply is Unit.
     */
    override suspend fun activateService(uuid: String): NDEcogenieResponse<Unit> =
        handler.call("POST", "v2/store/services/$uuid/activate", null)
}
