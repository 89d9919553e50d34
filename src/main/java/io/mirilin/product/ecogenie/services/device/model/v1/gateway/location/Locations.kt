package io.mirilin.product.ecogenie.services.device.model.v1.gateway.location

/** The places the cloud finds for a gateway's postal code. */
class Locations
