package io.mirilin.product.ecogenie.services.device.model.v1.gateway

/** The weather stored with a gateway. */
class GatewayWeatherInfo
