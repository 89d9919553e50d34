/*
 * Sends control commands to an accessory and reads its control logs, each as one handler.call.
 */
package io.mirilin.product.ecogenie.services.device.control

import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.control.DeviceControlLog

/** [DeviceControlService] over the cloud's `v1/accessories/{uuid}/control` and its logs. */
internal class DeviceControlServiceImpl(private val handler: NDEcogenieHandler) : DeviceControlService {
    /**
     * The command is POSTed using the config's runtime class as its JSON type, and the answer body
     * is discarded.
     */
    override suspend fun <CONFIG : EcnControlConfig> controlDevice(
        deviceUuid: String,
        config: CONFIG,
    ): NDEcogenieResponse<Unit> = handler.call("POST", "v1/accessories/$deviceUuid/control", null, body = config)

    /**
     * from and to go into the query as decimal text, and next is left out when it is null.
     */
    override suspend fun getControlLogs(
        deviceUuid: String,
        from: Long,
        to: Long,
        next: String?,
    ): NDEcogenieResponse<DeviceControlLog> = handler.call(
        "GET", "v1/accessories/$deviceUuid/control-logs", DeviceControlLog::class.java,
        mapOf("from" to from, "to" to to, "next" to next),
    )
}
