/*
 * Reads the dealer list and assigns a dealer to a gateway through the handler.
 */
package io.mirilin.product.ecogenie.services.device.dealer

import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.dealer.Dealers

/** [DealerService] over the cloud's `v1/dealers` and `v1/gateways/{id}/dealer`. */
internal class DealerServiceImpl(private val handler: NDEcogenieHandler) : DealerService {
    override suspend fun getDealers(): NDEcogenieResponse<Dealers> =
        handler.call("GET", "v1/dealers", Dealers::class.java)

    /**
     * dealerId is sent as a query parameter on a PUT with an empty body, for example
     * v1/gateways/g1/dealer?dealerId=d7.
     */
    override suspend fun setDealer(gatewayId: String, dealerId: String): NDEcogenieResponse<Unit> =
        handler.call("PUT", "v1/gateways/$gatewayId/dealer", null, mapOf("dealerId" to dealerId))
}
