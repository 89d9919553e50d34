package io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep

/** The air conditioner brands the BEEP remote knows. */
class AirConBrandList
