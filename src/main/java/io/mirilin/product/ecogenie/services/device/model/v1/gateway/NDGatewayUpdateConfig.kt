package io.mirilin.product.ecogenie.services.device.model.v1.gateway

/** The settings sent to a gateway. */
class NDGatewayUpdateConfig
