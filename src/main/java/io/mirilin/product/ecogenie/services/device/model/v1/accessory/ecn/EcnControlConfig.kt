package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn

/** A control command for a device: the properties it sets, sent as JSON. */
abstract class EcnControlConfig
