package io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryAssociationConfig;

/**
 * Associates a Modbus TCP device with a gateway.
 */
public class NDModbusTCPAssociationConfig extends NDAccessoryAssociationConfig {
}
