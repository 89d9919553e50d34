/*
 * Sends association and disassociation requests through the handler. All four accessory kinds
 * (generic, Modbus RTU, Modbus TCP and Taipower meter) POST to the same v1/accessories path and
 * differ only in the body class, whose runtime type decides the JSON fields sent. ECN devices use
 * the separate v2/accessories/ecn path and get the V2 result.
 */
package io.mirilin.product.ecogenie.services.device.association

import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.NDModbusRTUAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.NDModbusTCPAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGatewayAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.ecogenie.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2

/** [AssociationService] over the cloud's `v1/gateways` and `v1/accessories` resources. */
internal class AssociationServiceImpl(private val handler: NDEcogenieHandler) : AssociationService {
    /**
     * config is encoded with its runtime subclass, so that subclass's fields are sent even though
     * the parameter is typed as the abstract NDAccessoryAssociationConfig.
     */
    override suspend fun <CONFIG : NDAccessoryAssociationConfig> associateAccessory(config: CONFIG):
        NDEcogenieResponse<NDDeviceAssociationResult> =
        handler.call("POST", "v1/accessories", NDDeviceAssociationResult::class.java, body = config)

    override suspend fun associateGateway(config: NDGatewayAssociationConfig): NDEcogenieResponse<NDDeviceAssociationResult> =
        handler.call("POST", "v1/gateways", NDDeviceAssociationResult::class.java, body = config)

    /**
     * This DELETE has no body, so the handler attaches an empty one. The answer's content is
     * ignored and only the status tells success.
     */
    override suspend fun disassociateGateway(gatewayUUID: String): NDEcogenieResponse<Unit> =
        handler.call("DELETE", "v1/gateways/$gatewayUUID", null)

    override suspend fun associateModbusRTUDevice(config: NDModbusRTUAssociationConfig):
        NDEcogenieResponse<NDDeviceAssociationResult> =
        handler.call("POST", "v1/accessories", NDDeviceAssociationResult::class.java, body = config)

    override suspend fun associateModbusTCPDevice(config: NDModbusTCPAssociationConfig):
        NDEcogenieResponse<NDDeviceAssociationResult> =
        handler.call("POST", "v1/accessories", NDDeviceAssociationResult::class.java, body = config)

    override suspend fun associateTaipowerMeter(config: NDTaipowerMeterAssociationConfig):
        NDEcogenieResponse<NDDeviceAssociationResult> =
        handler.call("POST", "v1/accessories", NDDeviceAssociationResult::class.java, body = config)

    override suspend fun disassociateAccessory(deviceUUID: String): NDEcogenieResponse<Unit> =
        handler.call("DELETE", "v1/accessories/$deviceUUID", null)

    /**
     * This is the only v2 call here; its answer decodes as NDDeviceAssociationResultV2 instead of
     * the v1 result.
     */
    override suspend fun associateECNDevices(config: NDEcnDevicesAssociationConfigV2):
        NDEcogenieResponse<NDDeviceAssociationResultV2> =
        handler.call("POST", "v2/accessories/ecn", NDDeviceAssociationResultV2::class.java, body = config)
}
