package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.GatewayWeatherInfo

/**
 * A gateway of the user, with its network and access-point settings and weather.
 */
@Entity(tableName = "gateway")
data class GatewayInfo(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "usb_eth") val usbEth: List<String>? = null,
    @ColumnInfo(name = "is_apmode_enabled") val isApModeEnabled: Boolean = false,
    @ColumnInfo(name = "ap_mode_password") val apModePassword: String? = null,
    @ColumnInfo(name = "weather") val weather: GatewayWeatherInfo? = null,
)
