package io.mirilin.product.ecogenie.services.device.model.v1.accessory;

/**
 * What the cloud needs to associate an accessory with a gateway; Moshi writes each subclass's
 * fields as they are.
 */
public abstract class NDAccessoryAssociationConfig {
}
