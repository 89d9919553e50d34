package io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep

/** The air conditioner models of a brand that the BEEP remote supports. */
class AirConSupportList
