/*
 * Declares two suspending calls keyed by device UUID: one sends a control config bounded by
 * EcnControlConfig, and one reads control logs for a from–to range.
 */
package io.mirilin.product.ecogenie.services.device.control

import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.control.DeviceControlLog

public interface DeviceControlService {
  public suspend fun <CONFIG : EcnControlConfig> controlDevice(
    deviceUuid: String,
    config: CONFIG,
  ): NDEcogenieResponse<Unit>

  /**
   * next may be omitted because it defaults to null.
   */
  public suspend fun getControlLogs(
    deviceUuid: String,
    from: Long,
    to: Long,
    next: String? = null,
  ): NDEcogenieResponse<DeviceControlLog>
}
