package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of an appliance reached through a Smalia hub. Only which class a model uses matters here; no field is read.
 */
public class SmaliaDeviceAttr implements DeviceAttrs {
}
