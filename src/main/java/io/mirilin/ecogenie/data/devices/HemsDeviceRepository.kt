package io.mirilin.ecogenie.data.devices

import io.mirilin.ecogenie.storage.db.dao.AccessoryDao
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.services.device.DeviceService
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessory

/** The cloud's device calls and the `accessory` table they fill. */
class HemsDeviceRepository(val deviceService: DeviceService, val accessoryDao: AccessoryDao) {

    /** Stores [accessory] under the gateway [hostUuid], replacing the row it had but keeping its latest dashboard. */
    suspend fun upsertAccessory(hostUuid: String, accessory: NDAccessory<*>) {
        val stored = accessoryDao.getAccessory(accessory.uuid)?.takeIf { it.hostUuid == hostUuid }
        accessoryDao.upsert(
            AccessoryInfo(
                hostUuid, accessory.uuid, accessory.name, accessory.model, accessory.onlineStatus,
                accessory.attributes, System.currentTimeMillis(),
            ).apply { latestInfo = stored?.latestInfo },
        )
    }
}
