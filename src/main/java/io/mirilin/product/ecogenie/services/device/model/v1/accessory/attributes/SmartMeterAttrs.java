package io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes;

/**
 * The attributes of a smart meter. Only which class a model uses matters here; no field is read.
 */
public class SmartMeterAttrs implements DeviceAttrs {

    /**
     * How the meter's card is drawn.
     */
    public enum Skin {
        SQUARED,
    }
}
