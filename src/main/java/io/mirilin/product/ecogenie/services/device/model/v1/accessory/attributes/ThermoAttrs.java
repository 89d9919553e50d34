package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of a thermo sensor. Only which class a model uses matters here; no field is read.
 */
public class ThermoAttrs implements DeviceAttrs {
}
