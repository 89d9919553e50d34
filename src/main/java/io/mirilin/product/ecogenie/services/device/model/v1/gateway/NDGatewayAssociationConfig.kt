package io.mirilin.product.ecogenie.services.device.model.v1.gateway

/** What associates a gateway with the user. */
class NDGatewayAssociationConfig
