package io.mirilin.product.ecogenie.services.store.model.v2;

/**
 * The permissions a service asks of the user. Moshi reads and writes it as it is; the app reads none of its fields.
 */
public class NDServicePermissions {
}
