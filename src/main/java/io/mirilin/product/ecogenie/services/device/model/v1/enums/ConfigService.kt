/*
 * Lists the config service kinds, each tied to a raw wire string exposed as serializedName.
 * fromService needs an exact raw match and throws NoSuchElementException if none exists, while
 * fromServiceOrNull returns null.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.enums

import serialization.WithSerializedName

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ConfigService(val raw: String) : WithSerializedName {
    BLE("ble"),
    ECN("echonet_lite"),
    CAM("camera"),
    WiFi("wifi"),
    MODBUS("modbus"),
    ;

    override val serializedName: String
        get() = raw

    companion object {
        fun fromService(raw: String) = values().first { it.raw == raw }
        fun fromServiceOrNull(raw: String) = values().firstOrNull { it.raw == raw }
    }
}
