package io.mirilin.product.ecogenie.services.device.model.v1.accessory

/**
 * A change to an accessory's settings: its new [name], on the gateway [hostUuid].
 */
abstract class NDAccessoryUpdateConfig<ATTRS>(
    val name: String,
    val hostUuid: String,
)
