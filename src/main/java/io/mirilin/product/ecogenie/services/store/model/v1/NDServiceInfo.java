package io.mirilin.product.ecogenie.services.store.model.v1;

/**
 * The information block of a service's detail page. Moshi reads and writes it as it is; the app reads none of its fields.
 */
public class NDServiceInfo {
}
