package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn;

import io.mirilin.product.ecogenie.services.device.model.v1.enums.ConfigService;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * What associates an ECHONET Lite device of {@link #model} with the gateway {@link #gatewayUuid}.
 */
public abstract class NDEcnDeviceAssociationConfig {
    public final String name;
    public final String gatewayUuid;
    public final ECNDeviceAssociationAttrs attributes;
    public NDDeviceModel model;
    public ConfigService service = ConfigService.ECN;

    protected NDEcnDeviceAssociationConfig(String name, String gatewayUuid, ECNDeviceAssociationAttrs attributes, NDDeviceModel model) {
        this.name = name;
        this.gatewayUuid = gatewayUuid;
        this.attributes = attributes;
        this.model = model;
    }

    /**
     * The device's attributes as the gateway found them; Moshi keeps none of its own fields.
     */
    public static class ECNDeviceAssociationAttrs {
    }
}
