/*
 * Implements gateway storage by hand. gatewayInsertAdapter binds a GatewayInfo and turns its list
 * and weather into JSON with GatewayConverters, and getGateway reads a row back column by column
 * through the same converters. insertGateway and the three updates pass their arguments to
 * ActionCallback objects, each with its own number, and run them on a writable connection inside a
 * transaction. childInsertAdapter is the accessory DAO's own adapter object.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.ui.dispatch.ActionCallback
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.GatewayWeatherInfo

class GatewayDaoImpl(val db: RoomDatabase, accessoryDao: AccessoryDao) : GatewayDao {
    /**
     * One converter instance serves both the insert binding and getGateway, so JSON is written and
     * read by the same adapters.
     */
    val converters = GatewayConverters()

    val gatewayInsertAdapter = object : EntityInsertAdapter<GatewayInfo>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `gateway` (`uuid`,`name`,`usb_eth`,`is_apmode_enabled`,`ap_mode_password`,`weather`) VALUES (?,?,?,?,?,?)"

        // Indexes must follow the createQuery column list. usb_eth and weather are bound as JSON
        // text, or NULL when the field is null.
        override fun bind(statement: SQLiteStatement, entity: GatewayInfo) {
            statement.bindText(1, entity.uuid)
            statement.bindText(2, entity.name)
            val usbEth = converters.usbEthToJson(entity.usbEth)
            if (usbEth == null) statement.bindNull(3) else statement.bindText(3, usbEth)
            // The Boolean is stored as 1 or 0. getGateway reads any nonzero value as true.
            statement.bindLong(4, if (entity.isApModeEnabled) 1L else 0L)
            val apModePassword = entity.apModePassword
            if (apModePassword == null) statement.bindNull(5) else statement.bindText(5, apModePassword)
            val weather = converters.weatherToJson(entity.weather)
            if (weather == null) statement.bindNull(6) else statement.bindText(6, weather)
        }
    }

    /**
     * The gateway's accessories, stored after it.
     */
    val childInsertAdapter: EntityInsertAdapter<AccessoryInfo> = accessoryDao.insertAdapter

    /**
     * Runs read-only with no transaction. The statement is closed by use even if reading throws.
     */
    override suspend fun getGateway(uuid: String): GatewayInfo? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM gateway WHERE uuid = ?").use { stmt ->
                stmt.bindText(1, uuid)
                // Columns are found by name, so the column order of SELECT * does not matter.
                // getColumnIndexOrThrow throws if a column is missing.
                val _cursorIndexOfUuid = getColumnIndexOrThrow(stmt, "uuid")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfUsbEth = getColumnIndexOrThrow(stmt, "usb_eth")
                val _cursorIndexOfIsApModeEnabled = getColumnIndexOrThrow(stmt, "is_apmode_enabled")
                val _cursorIndexOfApModePassword = getColumnIndexOrThrow(stmt, "ap_mode_password")
                val _cursorIndexOfWeather = getColumnIndexOrThrow(stmt, "weather")
                // The row is stepped only once, so only the first match is read. uuid is the
                // primary key, so at most one row can match. If no row matches, the result is
                // null.
                if (stmt.step()) {
                    GatewayInfo(
                        uuid = stmt.getText(_cursorIndexOfUuid),
                        name = stmt.getText(_cursorIndexOfName),
                        usbEth = converters.usbEthFromJson(if (stmt.isNull(_cursorIndexOfUsbEth)) null else stmt.getText(_cursorIndexOfUsbEth)),
                        isApModeEnabled = stmt.getLong(_cursorIndexOfIsApModeEnabled).toInt() != 0,
                        apModePassword = if (stmt.isNull(_cursorIndexOfApModePassword)) null else stmt.getText(_cursorIndexOfApModePassword),
                        weather = converters.weatherFromJson(if (stmt.isNull(_cursorIndexOfWeather)) null else stmt.getText(_cursorIndexOfWeather)),
                    )
                } else {
                    null
                }
            }
        }

    override suspend fun insertGateway(gateway: GatewayInfo, accessories: List<AccessoryInfo>) {
        // If the block throws, performSuspending rolls the transaction back, so no partial write
        // is kept.
        performSuspending(db, false, true, ActionCallback(this, gateway, accessories, 6))
    }

    override suspend fun updateUsbEth(uuid: String, usbEth: List<String>) {
        performSuspending(db, false, true, ActionCallback(this, uuid, usbEth, 3))
    }

    override suspend fun updateApMode(uuid: String, enabled: Boolean, password: String) {
        performSuspending(db, false, true, ActionCallback(enabled, uuid, password, 4))
    }

    override suspend fun updateWeather(uuid: String, weather: GatewayWeatherInfo?) {
        performSuspending(db, false, true, ActionCallback(this, uuid, weather, 5))
    }
}
