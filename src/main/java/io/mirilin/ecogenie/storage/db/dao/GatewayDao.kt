/*
 * Declares Room access to the gateway table: a lookup by uuid, a transactional insert of a gateway
 * together with its accessories, and updates of single settings, each matched on the gateway's
 * uuid.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.GatewayWeatherInfo

/**
 * The user's gateways (`gateway`).
 */
@Dao
interface GatewayDao {
    @Query("SELECT * FROM gateway WHERE uuid = ?")
    suspend fun getGateway(uuid: String): GatewayInfo?

    /**
     * Stores the gateway and then its accessories, in one transaction.
     */
    @Transaction
    suspend fun insertGateway(gateway: GatewayInfo, accessories: List<AccessoryInfo>)

    @Query("UPDATE gateway set usb_eth = ? WHERE uuid = ?")
    suspend fun updateUsbEth(uuid: String, usbEth: List<String>)

    /**
     * Both access-point columns are written by the one statement, so they are never updated apart.
     */
    @Query("UPDATE gateway set is_apmode_enabled = ?, ap_mode_password = ?  WHERE uuid = ?")
    suspend fun updateApMode(uuid: String, enabled: Boolean, password: String)

    @Query("UPDATE gateway set weather = ? WHERE uuid = ?")
    suspend fun updateWeather(uuid: String, weather: GatewayWeatherInfo?)
}
