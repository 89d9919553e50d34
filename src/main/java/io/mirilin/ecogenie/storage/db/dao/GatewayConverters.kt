/*
 * Converts the gateway table's JSON columns with Moshi: usb_eth as a list of strings and weather
 * as a GatewayWeatherInfo. Each adapter is built lazily from the shared Moshi instance on first
 * use. Null passes through unchanged in both directions.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.GatewayWeatherInfo

/**
 * The gateway table's JSON columns: the USB Ethernet list and the weather.
 */
class GatewayConverters {
    /**
     * Typed as List<*> but built for List<String>; usbEthFromJson casts the result back.
     */
    private val usbEthAdapter: JsonAdapter<List<*>> by lazy {
        EcogenieMoshiProvider.moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    }
    private val weatherAdapter: JsonAdapter<GatewayWeatherInfo> by lazy {
        EcogenieMoshiProvider.moshi.adapter(GatewayWeatherInfo::class.java)
    }

    @TypeConverter
    fun usbEthToJson(usbEth: List<*>?): String? = usbEth?.let { usbEthAdapter.toJson(it) }

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun usbEthFromJson(json: String?): List<String>? = json?.let { usbEthAdapter.fromJson(it) as List<String>? }

    @TypeConverter
    fun weatherToJson(weather: GatewayWeatherInfo?): String? = weather?.let { weatherAdapter.toJson(it) }

    @TypeConverter
    fun weatherFromJson(json: String?): GatewayWeatherInfo? = json?.let { weatherAdapter.fromJson(it) }
}
