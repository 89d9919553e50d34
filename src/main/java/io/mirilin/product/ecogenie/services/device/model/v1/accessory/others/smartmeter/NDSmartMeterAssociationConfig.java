package io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.smartmeter;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryAssociationConfig;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.SmartMeterAttrs;

/**
 * Associates a smart meter, named {@link #name}, with the gateway {@link #gatewayUuid}.
 */
public class NDSmartMeterAssociationConfig extends NDAccessoryAssociationConfig {
    public final String name;
    public final String gatewayUuid;
    public final SmartMeterAssociationAttrs attributes;

    public NDSmartMeterAssociationConfig(String name, String gatewayUuid, SmartMeterAssociationAttrs attributes) {
        this.name = name;
        this.gatewayUuid = gatewayUuid;
        this.attributes = attributes;
    }

    /**
     * The meter's card skin and the two codes the user typed for its B-route link.
     */
    public static class SmartMeterAssociationAttrs {
        public final SmartMeterAttrs.Skin skin;
        public final String brouteId;
        public final String broutePassword;

        public SmartMeterAssociationAttrs(SmartMeterAttrs.Skin skin, String brouteId, String broutePassword) {
            this.skin = skin;
            this.brouteId = brouteId;
            this.broutePassword = broutePassword;
        }
    }
}
