package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of a Bluetooth LE sensor. Only which class a model uses matters here; no field is read.
 */
public class BLEDeviceAttrs implements DeviceAttrs {
}
