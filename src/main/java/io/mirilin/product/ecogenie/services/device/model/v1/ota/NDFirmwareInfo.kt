package io.mirilin.product.ecogenie.services.device.model.v1.ota

/** The latest firmware of a gateway. */
class NDFirmwareInfo
