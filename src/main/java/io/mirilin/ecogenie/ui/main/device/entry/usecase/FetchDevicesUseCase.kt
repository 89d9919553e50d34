package io.mirilin.ecogenie.ui.main.device.entry.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.squareup.moshi.Types
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import resource.Resource

/** Fetches the devices of a gateway. */
class FetchDevicesUseCase(val deviceRepository: DeviceRepository) {
    /**
     * LOADING, then the accessories the cloud lists for the gateway [gatewayUuid] (the user's first
     * gateway when null), each with its attributes and latest dashboard, stored in the `accessory`
     * table, leaving out those of a model this app does not know; or ERROR with the cloud's code
     * (404 without a gateway).
     */
    fun fetchDevices(gatewayUuid: String? = null): LiveData<Resource<List<DeviceInfo>>> = liveData {
        emit(Resource(Status.LOADING, null))
        val handler = deviceRepository.handler
        val uuid = gatewayUuid ?: handler.getDeviceService().getGateways().body?.gateways?.firstOrNull()?.uuid
            ?: return@liveData emit(Resource(Status.ERROR, null, 404))
        val response = handler.call<List<Map<String, Any?>>>("GET", "v1/gateways/$uuid/accessories", LIST_OF_OBJECTS)
        val accessories = response.body
        if (!response.isSuccessful || accessories == null) {
            return@liveData emit(Resource(Status.ERROR, null, response.code, response.exception))
        }
        val json = EcogenieMoshiProvider.moshi.adapter(Any::class.java)
        val now = System.currentTimeMillis()
        val devices = accessories.map {
            AccessoryInfo(
                uuid,
                it["uuid"] as String,
                it["name"] as String,
                NDDeviceModel.fromRaw(it["model"] as String?),
                NDDevice.OnlineStatus.valueOf(it["onlineStatus"] as String),
                it["attributes"]?.let(json::toJson),
                it["dashboard"]?.let(json::toJson),
                fetchTime = now,
            )
        }.filter { it.model != NDDeviceModel.UNKNOWN }
        devices.forEach { deviceRepository.database.accessoryDao().upsert(it) }
        emit(Resource(Status.SUCCESS, devices))
    }

    private companion object {
        val LIST_OF_OBJECTS = Types.newParameterizedType(List::class.java, Map::class.java)
    }
}
