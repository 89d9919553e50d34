/*
 * Converts in both directions between the cached control log row and the service's ControlLog
 * model.
 */
@file:JvmName("ControlLogEntityKt")

package io.mirilin.ecogenie.storage.cache.data

import io.mirilin.product.ecogenie.services.device.model.v1.control.DeviceControlLog

/**
 * Only the log's own fields are copied; the row's deviceUuid, from, to, apiOrder and cacheTime are
 * dropped.
 */
fun ControlLogEntity.toControlLog(): DeviceControlLog.ControlLog {
    return DeviceControlLog.ControlLog(
        type = this.type,
        time = this.time,
        scope = this.scope,
        value = this.value,
        programName = this.programName,
        serviceName = this.serviceName,
        organizationName = this.organizationName
    )
}

/**
 * The caller supplies the device and range; apiOrder keeps entries with equal time and scope apart
 * under the primary key, and cacheTime takes the current time.
 */
fun DeviceControlLog.ControlLog.toEntity(
    deviceUuid: String,
    from: Long,
    to: Long,
    apiOrder: Int = 0
): ControlLogEntity {
    return ControlLogEntity(
        deviceUuid = deviceUuid,
        type = this.type,
        time = this.time,
        scope = this.scope,
        value = this.value,
        programName = this.programName,
        serviceName = this.serviceName,
        organizationName = this.organizationName,
        from = from,
        to = to,
        apiOrder = apiOrder
    )
}
