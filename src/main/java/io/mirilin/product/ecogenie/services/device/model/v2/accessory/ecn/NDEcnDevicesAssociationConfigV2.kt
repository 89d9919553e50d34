package io.mirilin.product.ecogenie.services.device.model.v2.accessory.ecn

/** What associates ECN devices with a gateway. */
class NDEcnDevicesAssociationConfigV2
