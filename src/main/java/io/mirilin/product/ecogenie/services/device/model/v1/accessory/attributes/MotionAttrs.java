package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of a motion sensor. Only which class a model uses matters here; no field is read.
 */
public class MotionAttrs implements DeviceAttrs {
}
