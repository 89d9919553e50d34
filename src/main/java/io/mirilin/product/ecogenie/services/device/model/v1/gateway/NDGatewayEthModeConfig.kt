package io.mirilin.product.ecogenie.services.device.model.v1.gateway

/** The Ethernet mode sent to a gateway. */
class NDGatewayEthModeConfig
