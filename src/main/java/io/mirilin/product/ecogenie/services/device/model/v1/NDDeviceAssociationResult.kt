package io.mirilin.product.ecogenie.services.device.model.v1

/** The answer to an association. */
class NDDeviceAssociationResult
