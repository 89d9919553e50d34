package io.mirilin.product.ecogenie.services.device.model.v1.gateway

/** The weather at a gateway's place. */
class GatewayWeathers
