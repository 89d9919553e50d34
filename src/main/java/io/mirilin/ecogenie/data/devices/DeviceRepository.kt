package io.mirilin.ecogenie.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.squareup.moshi.Types
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.cam.NDCamUpdateConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterAssociationConfig
import resource.Event
import resource.Resource

/** The devices of the signed-in user: the cloud client's device calls and the device database. */
class DeviceRepository(val handler: NDEcogenieHandler, val database: EcogenieDatabase) {
    val gatewayDao get() = database.gatewayDao()

    fun updateCamConfig(deviceUuid: String, config: NDCamUpdateConfig): LiveData<Event<Resource<Unit>>> =
        resource { handler.call("PUT", "v1/accessories/$deviceUuid", null, body = config) }

    /** Sets the order in which the gateway [uuid] tries its [networks], first one first. */
    fun setNetworkPriority(uuid: String, networks: List<String>): LiveData<Event<Resource<Unit>>> =
        resource { handler.call("PUT", "v1/gateways/$uuid/network-priorities", null, body = mapOf("priorities" to networks)) }

    fun associateSmartMeter(config: NDSmartMeterAssociationConfig): LiveData<Event<Resource<Unit>>> =
        resource { handler.call("POST", "v1/accessories", null, body = config) }

    /**
     * Has the gateway [uuid] join the Wi-Fi network [ssid]; an open network takes an empty password.
     * Only the cloud's answer is emitted: the form reads each status as the gateway's.
     */
    fun connectWifi(uuid: String, ssid: String, password: String): LiveData<Event<Resource<Unit>>> =
        resource(pending = false) { handler.call("PUT", "v1/gateways/$uuid/wifi", null, body = mapOf("ssid" to ssid, "password" to password), bodyType = Map::class.java) }

    /** Has the gateway [uuid] look for ECHONET devices: the ids of those found. */
    fun scanEcnDevices(uuid: String): LiveData<Event<Resource<List<String>>>> =
        resource { handler.call("POST", "v1/gateways/$uuid/ecn-scan", Types.newParameterizedType(List::class.java, String::class.java)) }

    /** Turns the AP mode of gateway [uuid] on or off ([enabled]), with its Wi-Fi [password]. */
    fun connectWifiWith(uuid: String, password: String, enabled: Boolean): LiveData<Event<Resource<Unit>>> =
        resource { handler.call("PUT", "v1/gateways/$uuid/ap-mode", null, body = mapOf("enabled" to enabled, "password" to password)) }

    /** Runs [call] for an observer: LOADING if [pending], then SUCCESS with the answer or ERROR with its code. */
    private fun <T> resource(pending: Boolean = true, call: suspend () -> NDEcogenieResponse<T>): LiveData<Event<Resource<T>>> = liveData {
        if (pending) emit(Event(Resource(Status.LOADING, null)))
        val response = call()
        emit(
            Event(
                if (response.isSuccessful) {
                    Resource(Status.SUCCESS, response.body)
                } else {
                    Resource(Status.ERROR, null, response.ndError?.code, response.exception)
                },
            ),
        )
    }
}
