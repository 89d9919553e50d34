package io.mirilin.product.ecogenie.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonClass

/** The user's gateways with the dealer set for each; the dealer fields are null while none is set. */
@JsonClass(generateAdapter = true)
class Dealers(
    val gateways: List<Gateway>,
) {
    @JsonClass(generateAdapter = true)
    class Gateway(
        val gatewayUuid: String,
        val name: String,
        val pid: String,
        val dealerId: String? = null,
        val dealerName: String? = null,
        val dealerRegisteredAt: String? = null,
        val gatewayRegisteredAt: String? = null,
    )
}
