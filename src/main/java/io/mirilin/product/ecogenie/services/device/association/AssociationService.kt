/*
 * Declares suspending calls that associate gateways and accessories, including Modbus RTU, Modbus
 * TCP, Taipower meter and ECN devices, and that disassociate them by UUID. Each association call
 * returns an NDDeviceAssociationResult wrapped in NDEcogenieResponse, except the ECN call, which
 * returns the V2 result. Disassociation returns Unit.
 */
package io.mirilin.product.ecogenie.services.device.association

import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.NDModbusRTUAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.NDModbusTCPAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGatewayAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.ecogenie.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2

public interface AssociationService {
  /**
   * Generic over any NDAccessoryAssociationConfig subtype, while the Modbus and Taipower methods
   * below each take their own config type.
   */
  public suspend fun <CONFIG : NDAccessoryAssociationConfig>
      associateAccessory(config: CONFIG): NDEcogenieResponse<NDDeviceAssociationResult>

  public suspend fun associateGateway(config: NDGatewayAssociationConfig):
      NDEcogenieResponse<NDDeviceAssociationResult>

  public suspend fun disassociateGateway(gatewayUUID: String): NDEcogenieResponse<Unit>

  public suspend fun associateModbusRTUDevice(config: NDModbusRTUAssociationConfig):
      NDEcogenieResponse<NDDeviceAssociationResult>

  public suspend fun associateModbusTCPDevice(config: NDModbusTCPAssociationConfig):
      NDEcogenieResponse<NDDeviceAssociationResult>

  public suspend fun associateTaipowerMeter(config: NDTaipowerMeterAssociationConfig):
      NDEcogenieResponse<NDDeviceAssociationResult>

  public suspend fun disassociateAccessory(deviceUUID: String): NDEcogenieResponse<Unit>

  /**
   * This is the only call here that uses the v2 model package, for both its config and its result.
   */
  public suspend fun associateECNDevices(config: NDEcnDevicesAssociationConfigV2):
      NDEcogenieResponse<NDDeviceAssociationResultV2>
}
