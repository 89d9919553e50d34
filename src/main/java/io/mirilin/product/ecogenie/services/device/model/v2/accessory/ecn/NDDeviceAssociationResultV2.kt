package io.mirilin.product.ecogenie.services.device.model.v2.accessory.ecn

/** The answer to an ECN association. */
class NDDeviceAssociationResultV2
