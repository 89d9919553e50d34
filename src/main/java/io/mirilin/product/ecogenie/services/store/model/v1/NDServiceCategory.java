package io.mirilin.product.ecogenie.services.store.model.v1;

/**
 * The category a service is listed under. Moshi reads and writes it as it is; the app reads none of its fields.
 */
public class NDServiceCategory {
}
