package io.mirilin.product.ecogenie.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

/** A gateway of the user: the host of its accessories; [type] is its kind, "A" to "E". */
@JsonClass(generateAdapter = true)
class NDGateway(
    val uuid: String,
    val name: String,
    val type: String? = null,
)
