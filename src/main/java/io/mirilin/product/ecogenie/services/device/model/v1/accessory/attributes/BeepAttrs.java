package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of an infrared air-conditioner remote. Only which class a model uses matters here; no field is read.
 */
public class BeepAttrs implements DeviceAttrs {
}
