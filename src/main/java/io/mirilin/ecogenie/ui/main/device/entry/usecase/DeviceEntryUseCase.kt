package io.mirilin.ecogenie.ui.main.device.entry.usecase

import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import resource.Resource

/** Fetches the gateways of the device tab and their devices. */
class DeviceEntryUseCase(
    val deviceRepository: DeviceRepository,
    val smaliaDeviceRepository: SmaliaDeviceRepository,
) {
    /**
     * Fetches the gateway [uuid] from the cloud and stores it, keeping the settings kept only on
     * this device: SUCCESS with it, or ERROR with the cloud's code when the cloud gives no gateway.
     */
    suspend fun fetchGatewayInfo(uuid: String): Resource<GatewayInfo> {
        val response = deviceRepository.handler.getDeviceService().getGateway(uuid)
        val gateway = response.body
        if (!response.isSuccessful || gateway == null) return Resource(Status.ERROR, null, response.code, response.exception)
        val stored = deviceRepository.gatewayDao.getGateway(uuid)
        val info = stored?.copy(name = gateway.name) ?: GatewayInfo(gateway.uuid, gateway.name)
        deviceRepository.gatewayDao.insertGateway(info, emptyList())
        return Resource(Status.SUCCESS, info)
    }
}
