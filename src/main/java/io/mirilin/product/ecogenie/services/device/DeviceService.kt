/*
 * Declares suspending calls for gateways and their accessories. They read dashboards, gateway
 * lists, locations, weather and firmware, and push configuration, location and upgrade requests.
 * Every call wraps its payload in NDEcogenieResponse, with Unit where nothing comes back. Gateways
 * are addressed by gatewayUUID and accessories by deviceUUID.
 */
package io.mirilin.product.ecogenie.services.device

import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.GatewayWeathers
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGatewayEthModeConfig
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGatewayNetworkPrioritiesConfig
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGatewayUpdateConfig
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.location.Locations
import io.mirilin.product.ecogenie.services.device.model.v1.ota.NDFirmwareInfo
import io.mirilin.product.ecogenie.services.device.model.v1.video.NDVideos

public interface DeviceService {
  /**
   * The star projection leaves the dashboard's type argument open, so callers must check or cast
   * it before they use typed content.
   */
  public suspend fun getDeviceDashboardInfo(deviceUUID: String): NDEcogenieResponse<NDDeviceDashboardInfo<*>>

  public suspend fun getGateway(gatewayUUID: String): NDEcogenieResponse<NDGateway>

  public suspend fun getGateways(): NDEcogenieResponse<NDGateways>

  public suspend fun getLocations(
    gatewayUUID: String,
    postalCode: String,
  ): NDEcogenieResponse<Locations>

  /**
   * The coordinates are passed as strings, not numbers, so callers must format them before the
   * call.
   */
  public suspend fun setLocationByGeoInfo(
    gatewayUUID: String,
    latitude: String,
    longitude: String,
    countryCode: String,
  ): NDEcogenieResponse<Unit>

  public suspend fun getGatewayWeather(gatewayUUID: String): NDEcogenieResponse<GatewayWeathers>

  /**
   * Historical overload: startTime has no default, so a call with only gatewayUUID resolves to the
   * one-argument overload above; locationKey and lang default to null.
   */
  public suspend fun getGatewayWeather(
    gatewayUUID: String,
    startTime: Long,
    periodType: HistoricalPeriodType,
    periodLength: Int,
    locationKey: String? = null,
    lang: String? = null,
  ): NDEcogenieResponse<GatewayWeathers>

  public suspend fun updateGatewayEthModeConfig(gatewayUUID: String, body: NDGatewayEthModeConfig):
      NDEcogenieResponse<Unit>

  public suspend fun updateGatewayNetworkPriorities(
    gatewayUUID: String,
    body: NDGatewayNetworkPrioritiesConfig,
  ): NDEcogenieResponse<Unit>

  /**
   * The bound accepts NDAccessoryUpdateConfig with any type argument, so this one method takes any
   * subtype of that config.
   */
  public suspend fun <CONFIG : NDAccessoryUpdateConfig<*>> updateAccessoryConfig(
    deviceUUID: String,
    body: CONFIG,
  ): NDEcogenieResponse<Unit>

  public suspend fun updateGatewayConfig(gatewayUUID: String, body: NDGatewayUpdateConfig):
      NDEcogenieResponse<Unit>

  /**
   * As with the dashboard, the accessory's type argument is star-projected.
   */
  public suspend fun getAccessory(deviceUUID: String): NDEcogenieResponse<NDAccessory<*>>

  public suspend fun getLatestFirmwareInfo(gatewayUUID: String):
      NDEcogenieResponse<NDFirmwareInfo>

  public suspend fun upgradeFirmware(gatewayUUID: String): NDEcogenieResponse<Unit>

  public suspend fun getVideos(deviceUUID: String): NDEcogenieResponse<NDVideos>
}
