package io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.taipower;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryAssociationConfig;

/**
 * Associates a Taipower meter with a gateway.
 */
public class NDTaipowerMeterAssociationConfig extends NDAccessoryAssociationConfig {
}
