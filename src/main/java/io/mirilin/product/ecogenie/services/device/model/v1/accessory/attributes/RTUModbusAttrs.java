package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of a Modbus RTU device. Only which class a model uses matters here; no field is read.
 */
public class RTUModbusAttrs implements DeviceAttrs {
}
