package io.mirilin.product.ecogenie.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

/** The user's gateways, as the cloud lists them. */
@JsonClass(generateAdapter = true)
class NDGateways(
    val gateways: List<NDGateway>,
)
