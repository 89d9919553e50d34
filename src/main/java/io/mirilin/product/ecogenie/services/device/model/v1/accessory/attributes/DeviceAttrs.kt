package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes

/**
 * The attributes an accessory was set up with; their JSON shape depends on the device model.
 */
interface DeviceAttrs
