package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of a T2MSM-type power meter. Only which class a model uses matters here; no field is read.
 */
public class T2MSMAttrs implements DeviceAttrs {
}
