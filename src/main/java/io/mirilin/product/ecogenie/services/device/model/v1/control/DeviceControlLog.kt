/*
 * Holds a list of device control log entries, each with type, time, scope and value plus optional
 * program, service and organization names, and an optional next string.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.control

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceControlLog(
    val controlLogs: List<ControlLog>,
    val next: String? = null,
) {
    @JsonClass(generateAdapter = true)
    data class ControlLog(
        val type: String,
        val time: Long,
        val scope: String,
        val value: String,
        val programName: String? = null,
        val serviceName: String? = null,
        val organizationName: String? = null,
    )
}
