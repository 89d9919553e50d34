/*
 * Implements the accessory DAO by hand over a RoomDatabase. upsert binds an AccessoryInfo into an
 * INSERT OR REPLACE statement through insertAdapter, while the lookup and the latest_info update
 * hand their arguments to AccessoryQuery and CacheWriteAction and let performSuspending run them.
 * Writes run on a writable connection inside a transaction, and the lookup runs read-only outside
 * one. GatewayDaoImpl takes this same insertAdapter object, so accessory rows it stores bind
 * exactly as here.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import cachedao.CacheWriteAction
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import queries.AccessoryQuery

class AccessoryDao_Impl(override val db: RoomDatabase) : AccessoryDao {
    /**
     * The model and online status are stored by constant name.
     */
    override val insertAdapter = object : EntityInsertAdapter<AccessoryInfo>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `accessory` (`host_uuid`,`uuid`,`name`,`model`,`online_status`,`attribute`,`latest_info`,`order_index`,`fetch_time`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Parameter indexes 1 to 9 must follow the column list in createQuery; reordering either
        // side writes values into the wrong columns. Each nullable field binds SQL NULL rather
        // than text or a number.
        override fun bind(statement: SQLiteStatement, entity: AccessoryInfo) {
            statement.bindText(1, entity.hostUuid)
            statement.bindText(2, entity.uuid)
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.model.name)
            statement.bindText(5, entity.onlineStatus.name)
            val attribute = entity.attribute
            if (attribute == null) statement.bindNull(6) else statement.bindText(6, attribute)
            val latestInfo = entity.latestInfo
            if (latestInfo == null) statement.bindNull(7) else statement.bindText(7, latestInfo)
            val order = entity.order
            // bindLong takes a Long, so order is widened with toLong; e.g. an order of 3 is stored
            // as the integer 3.
            if (order == null) statement.bindNull(8) else statement.bindLong(8, order.toLong())
            val fetchTime = entity.fetchTime
            if (fetchTime == null) statement.bindNull(9) else statement.bindLong(9, fetchTime)
        }
    }

    override suspend fun upsert(accessory: AccessoryInfo) {
        // The flags ask for a writable connection inside a transaction. OR REPLACE deletes any row
        // that conflicts on a unique key before it inserts the new one.
        performSuspending(db, false, true) { insertAdapter.insert(it, accessory) }
    }

    override suspend fun getAccessory(uuid: String): AccessoryInfo? =
        performSuspending(db, true, false, AccessoryQuery(null, uuid, this, 1))

    override suspend fun updateLatestInfo(latestInfo: String, uuid: String, hostUuid: String) {
        performSuspending(db, false, true, CacheWriteAction(latestInfo, uuid, hostUuid, 1))
    }
}
