package io.mirilin.ecogenie.ui.main.device.entry.usecase

import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository
import io.mirilin.ecogenie.storage.db.data.GatewayInfo

/** Fetches the gateways of the device tab and their devices. */
class DeviceEntryUseCase(
    val deviceRepository: DeviceRepository,
    val smaliaDeviceRepository: SmaliaDeviceRepository,
) {
    /**
     * Fetches the gateway [uuid] from the cloud and stores it, keeping the settings kept only on
     * this device; null when the cloud gives no gateway.
     */
    suspend fun fetchGatewayInfo(uuid: String): GatewayInfo? {
        val gateway = deviceRepository.handler.getDeviceService().getGateway(uuid).takeIf { it.isSuccessful }?.body
            ?: return null
        val stored = deviceRepository.gatewayDao.getGateway(uuid)
        val info = stored?.copy(name = gateway.name) ?: GatewayInfo(gateway.uuid, gateway.name)
        deviceRepository.gatewayDao.insertGateway(info, emptyList())
        return info
    }
}
