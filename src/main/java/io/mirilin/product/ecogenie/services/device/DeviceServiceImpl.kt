/*
 * Maps each DeviceService method to one handler.call, built from the HTTP method, a path
 * containing the gateway or accessory id, optional query values and an optional JSON body. Methods
 * that return NDEcogenieResponse<Unit> pass a null type, so the cloud's answer is dropped and only
 * the status and error matter. Ids and values are not checked here; they go into the path or query
 * as given.
 */
package io.mirilin.product.ecogenie.services.device

import io.mirilin.product.ecogenie.NDEcogenieHandler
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

/** [DeviceService] over the cloud's `v1/gateways` and `v1/accessories` resources. */
internal class DeviceServiceImpl(private val handler: NDEcogenieHandler) : DeviceService {
    override suspend fun getDeviceDashboardInfo(deviceUUID: String): NDEcogenieResponse<NDDeviceDashboardInfo<*>> =
        handler.call("GET", "v1/accessories/$deviceUUID/dashboard", NDDeviceDashboardInfo::class.java)

    override suspend fun getGateway(gatewayUUID: String): NDEcogenieResponse<NDGateway> =
        handler.call("GET", "v1/gateways/$gatewayUUID", NDGateway::class.java)

    override suspend fun getGateways(): NDEcogenieResponse<NDGateways> =
        handler.call("GET", "v1/gateways", NDGateways::class.java)

    /**
     * postalCode is sent as a query parameter, for example
     * v1/gateways/abc/locations?postalCode=12345.
     */
    override suspend fun getLocations(gatewayUUID: String, postalCode: String): NDEcogenieResponse<Locations> =
        handler.call("GET", "v1/gateways/$gatewayUUID/locations", Locations::class.java, mapOf("postalCode" to postalCode))

    /**
     * The coordinates go in the query rather than a body, so this PUT is sent with an empty body.
     */
    override suspend fun setLocationByGeoInfo(
        gatewayUUID: String,
        latitude: String,
        longitude: String,
        countryCode: String,
    ): NDEcogenieResponse<Unit> = handler.call(
        "PUT", "v1/gateways/$gatewayUUID/location", null,
        mapOf("latitude" to latitude, "longitude" to longitude, "countryCode" to countryCode),
    )

    override suspend fun getGatewayWeather(gatewayUUID: String): NDEcogenieResponse<GatewayWeathers> =
        handler.call("GET", "v1/gateways/$gatewayUUID/weather", GatewayWeathers::class.java)

    /**
     * Uses the same path as the overload above but adds query values. A null locationKey or lang
     * is left out, so with both null the query holds only startTime, periodType and periodLength.
     */
    override suspend fun getGatewayWeather(
        gatewayUUID: String,
        startTime: Long,
        periodType: HistoricalPeriodType,
        periodLength: Int,
        locationKey: String?,
        lang: String?,
    ): NDEcogenieResponse<GatewayWeathers> = handler.call(
        "GET", "v1/gateways/$gatewayUUID/weather", GatewayWeathers::class.java,
        mapOf(
            "startTime" to startTime, "periodType" to periodType.serializedName, "periodLength" to periodLength,
            "locationKey" to locationKey, "lang" to lang,
        ),
    )

    /**
     * The body is encoded with its runtime class, so the cloud receives exactly the fields of the
     * config object passed in.
     */
    override suspend fun updateGatewayEthModeConfig(gatewayUUID: String, body: NDGatewayEthModeConfig): NDEcogenieResponse<Unit> =
        handler.call("PUT", "v1/gateways/$gatewayUUID/eth-mode", null, body = body)

    override suspend fun updateGatewayNetworkPriorities(
        gatewayUUID: String,
        body: NDGatewayNetworkPrioritiesConfig,
    ): NDEcogenieResponse<Unit> = handler.call("PUT", "v1/gateways/$gatewayUUID/network-priorities", null, body = body)

    /**
     * CONFIG fixes only the static type. The concrete subclass passed in decides the JSON, since
     * bodyType defaults to body.javaClass.
     */
    override suspend fun <CONFIG : NDAccessoryUpdateConfig<*>> updateAccessoryConfig(
        deviceUUID: String,
        body: CONFIG,
    ): NDEcogenieResponse<Unit> = handler.call("PUT", "v1/accessories/$deviceUUID", null, body = body)

    override suspend fun updateGatewayConfig(gatewayUUID: String, body: NDGatewayUpdateConfig): NDEcogenieResponse<Unit> =
        handler.call("PUT", "v1/gateways/$gatewayUUID", null, body = body)

    /**
     * Decoded by NDAccessoryJsonAdapter, which picks the attributes class from the accessory's
     * model.
     */
    override suspend fun getAccessory(deviceUUID: String): NDEcogenieResponse<NDAccessory<*>> =
        handler.call("GET", "v1/accessories/$deviceUUID", NDAccessory::class.java)

    override suspend fun getLatestFirmwareInfo(gatewayUUID: String): NDEcogenieResponse<NDFirmwareInfo> =
        handler.call("GET", "v1/gateways/$gatewayUUID/firmware", NDFirmwareInfo::class.java)

    /**
     * A POST with neither body nor type, so the request carries an empty body and success is
     * judged only by the status.
     */
    override suspend fun upgradeFirmware(gatewayUUID: String): NDEcogenieResponse<Unit> =
        handler.call("POST", "v1/gateways/$gatewayUUID/firmware/upgrade", null)

    override suspend fun getVideos(deviceUUID: String): NDEcogenieResponse<NDVideos> =
        handler.call("GET", "v1/accessories/$deviceUUID/videos", NDVideos::class.java)
}
