package io.mirilin.product.ecogenie.services.device.model.v1.gateway

/** The order of a gateway's networks. */
class NDGatewayNetworkPrioritiesConfig
