/*
 * Lets one Room insert adapter write to eleven different tables, with `tableIndex` choosing both
 * the SQL text and the matching binding code. Room prepares the statement from `createQuery` and
 * then calls `bind` once for each entity, so the two `when` blocks must stay in step. The
 * placeholders in each query must be filled in the same order as that branch of `bind` fills them.
 * Indexes 0 to 9 are matched explicitly, and any other value, including a negative one, falls
 * through to `service_solution`. The entity passed must have the type that the index expects, or
 * the cast in `bind` throws.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo
import io.mirilin.ecogenie.storage.db.data.DealerInfo
import io.mirilin.ecogenie.storage.db.data.EcButton
import io.mirilin.ecogenie.storage.db.data.PowerHistory
import io.mirilin.ecogenie.storage.db.data.PwdChannelInfo
import io.mirilin.ecogenie.storage.db.data.SearchHistoryInfo
import io.mirilin.ecogenie.storage.db.data.ServiceSolution

/**
 * Shared insert adapter; [tableIndex] selects which entity type and table it binds.
 */
class EntityInsertAdapters(
    val tableIndex: Int
) : EntityInsertAdapter<Any>() {
    /**
     * Returns the statement for the selected table. With `INSERT OR REPLACE`, a row that clashes
     * with an existing one on a uniqueness constraint replaces it.
     */
    public override fun createQuery(): String {
        return when (tableIndex) {
            // `from` and `to` are SQL keywords, so the backtick quoting around every column name
            // is what lets these two be used as column names.
            0 -> "INSERT OR REPLACE INTO `control_logs` (`deviceUuid`,`type`,`time`,`scope`,`value`,`programName`,`serviceName`,`organizationName`,`from`,`to`,`apiOrder`,`cacheTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `device_card_cache` (`uuid`,`cache_data`) VALUES (?,?)"
            2 -> "INSERT OR REPLACE INTO `gateway_exchanged_key` (`gateway_uuid`,`key_id`,`encrypt`) VALUES (?,?,?)"
            3 -> "INSERT OR REPLACE INTO `device_net_status_cache` (`uuid`,`p2p_setting_result`,`sta_setting_result`) VALUES (?,?,?)"
            4 -> "INSERT OR REPLACE INTO `home_post_cache` (`postId`,`cache_data`) VALUES (?,?)"
            5 -> "INSERT OR REPLACE INTO `dealer` (`dealer_id`,`dealer_name`,`dealer_registered_at`,`gateway_registered_at`,`gateway_uuid`,`name`,`pid`) VALUES (?,?,?,?,?,?,?)"
            // Only this table uses `INSERT OR IGNORE`. A clashing `ec_buttons` row that is already
            // stored is kept, and the new one is silently dropped without an error.
            6 -> "INSERT OR IGNORE INTO `ec_buttons` (`uuid`,`host_uuid`,`ec_button_name`,`ec_button_id`) VALUES (?,?,?,?)"
            7 -> "INSERT OR REPLACE INTO `power_history` (`uuid`,`host_uuid`,`scope`,`timestamp`,`value`,`is_completed`) VALUES (?,?,?,?,?,?)"
            8 -> "INSERT OR REPLACE INTO `pwd_channels` (`device_uuid`,`channel_id`,`channel_category`,`channel_number`,`channel_name`) VALUES (?,?,?,?,?)"
            9 -> "INSERT OR REPLACE INTO `search_history` (`keyword`,`search_at`) VALUES (?,?)"
            else -> "INSERT OR REPLACE INTO `service_solution` (`uuid`,`service_name`,`activated`) VALUES (?,?,?)"
        }
    }

    /**
     * Statement parameters are 1-based. Each branch casts `entity` to its table's type and fills
     * the placeholders in the column order of the matching query.
     */
    public override fun bind(
        statement: SQLiteStatement,
        entity: Any
    ) {
        // Must mirror the branches of `createQuery`. For example, `tableIndex` 42 reaches `else`
        // in both places, so the `service_solution` query is paired with `ServiceSolution`
        // binding.
        when (this.tableIndex) {
            0 -> {
                // A wrong entity type for this index fails here with a `ClassCastException` before
                // any parameter is bound.
                val _tmpEntity = entity as ControlLogEntity
                statement.bindText(1, _tmpEntity.deviceUuid)
                statement.bindText(2, _tmpEntity.type)
                statement.bindLong(3, _tmpEntity.time)
                statement.bindText(4, _tmpEntity.scope)
                statement.bindText(5, _tmpEntity.value)
                // Nullable properties are checked first, so a null is written with `bindNull` and
                // any other value with `bindText`. The same pattern repeats for every optional
                // column below.
                val _tmpProgramName: String? = _tmpEntity.programName
                if (_tmpProgramName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpProgramName)
                }
                val _tmpServiceName: String? = _tmpEntity.serviceName
                if (_tmpServiceName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpServiceName)
                }
                val _tmpOrganizationName: String? = _tmpEntity.organizationName
                if (_tmpOrganizationName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpOrganizationName)
                }
                statement.bindLong(9, _tmpEntity.from)
                statement.bindLong(10, _tmpEntity.to)
                // `apiOrder` is an `Int`. It is widened to `Long` because integers are bound only
                // through `bindLong`.
                statement.bindLong(11, _tmpEntity.apiOrder.toLong())
                statement.bindLong(12, _tmpEntity.cacheTime)
            }
            1 -> {
                val _tmpEntity = entity as DeviceCardCacheInfo
                statement.bindText(1, _tmpEntity.uuid)
                // When `cacheData` is null, a row with only `uuid` set is stored, and that row can
                // replace an earlier cached value.
                val _tmpCacheData: String? = _tmpEntity.cacheData
                if (_tmpCacheData == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpCacheData)
                }
            }
            2 -> {
                val _tmpEntity = entity as GatewayExchangedKey
                statement.bindText(1, _tmpEntity.gatewayUuid)
                statement.bindText(2, _tmpEntity.keyId)
                statement.bindText(3, _tmpEntity.encrypt)
            }
            3 -> {
                val _tmpEntity = entity as GatewayNetworkStatus
                statement.bindText(1, _tmpEntity.uuid)
                // Both setting results are `Int?`. A null becomes SQL NULL, and a value such as 3
                // is bound as 3L.
                val _tmpP2pSettingResult: Int? = _tmpEntity.p2pSettingResult
                if (_tmpP2pSettingResult == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpP2pSettingResult.toLong())
                }
                val _tmpStaSettingResult: Int? = _tmpEntity.staSettingResult
                if (_tmpStaSettingResult == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpStaSettingResult.toLong())
                }
            }
            4 -> {
                val _tmpEntity = entity as HomePostCacheInfo
                statement.bindText(1, _tmpEntity.postId)
                val _tmpCacheData: String? = _tmpEntity.cacheData
                if (_tmpCacheData == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpCacheData)
                }
            }
            5 -> {
                val _tmpEntity = entity as DealerInfo
                // The first four dealer columns are optional and may be bound as NULL. The last
                // three (`gatewayUuid`, `name`, `pid`) are bound directly as text.
                val _tmpDealerId: String? = _tmpEntity.dealerId
                if (_tmpDealerId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpDealerId)
                }
                val _tmpDealerName: String? = _tmpEntity.dealerName
                if (_tmpDealerName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpDealerName)
                }
                val _tmpDealerRegisteredAt: String? = _tmpEntity.dealerRegisteredAt
                if (_tmpDealerRegisteredAt == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDealerRegisteredAt)
                }
                val _tmpGatewayRegisteredAt: String? = _tmpEntity.gatewayRegisteredAt
                if (_tmpGatewayRegisteredAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpGatewayRegisteredAt)
                }
                statement.bindText(5, _tmpEntity.gatewayUuid)
                statement.bindText(6, _tmpEntity.name)
                statement.bindText(7, _tmpEntity.pid)
            }
            6 -> {
                val _tmpEntity = entity as EcButton
                statement.bindText(1, _tmpEntity.uuid)
                // The `gatewayUuid` property fills parameter 2, which the query names `host_uuid`.
                statement.bindText(2, _tmpEntity.gatewayUuid)
                statement.bindText(3, _tmpEntity.ecButtonName)
                statement.bindText(4, _tmpEntity.ecButtonId)
            }
            7 -> {
                val _tmpEntity = entity as PowerHistory
                statement.bindText(1, _tmpEntity.uuid)
                statement.bindText(2, _tmpEntity.hostUuid)
                statement.bindText(3, _tmpEntity.scope)
                statement.bindLong(4, _tmpEntity.timestamp)
                // The `data` property fills the `value` column (parameter 5) and may be NULL.
                val _tmpData: String? = _tmpEntity.data
                if (_tmpData == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpData)
                }
                // SQLite has no boolean type, so `isCompleted` is stored as 1 for true and 0 for
                // false.
                val _tmp: Int = if (_tmpEntity.isCompleted) 1 else 0
                statement.bindLong(6, _tmp.toLong())
            }
            8 -> {
                val _tmpEntity = entity as PwdChannelInfo
                statement.bindText(1, _tmpEntity.deviceUuid)
                // `channelId` is passed to `bindLong` with no conversion, unlike the `Int` fields
                // above that need `toLong()`.
                statement.bindLong(2, _tmpEntity.channelId)
                statement.bindText(3, _tmpEntity.channelCategory)
                statement.bindText(4, _tmpEntity.channelNumber)
                val _tmpChannelName: String? = _tmpEntity.channelName
                if (_tmpChannelName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpChannelName)
                }
            }
            9 -> {
                val _tmpEntity = entity as SearchHistoryInfo
                statement.bindText(1, _tmpEntity.keyword)
                // `searchAt` is passed straight to `bindLong` as the `search_at` value. With
                // `INSERT OR REPLACE`, a row that clashes on a uniqueness constraint has its
                // timestamp overwritten.
                statement.bindLong(2, _tmpEntity.searchAt)
            }
            else -> {
                // Used for every index that is not 0 to 9, so any unexpected `tableIndex` leads to
                // this cast.
                val _tmpEntity = entity as ServiceSolution
                statement.bindText(1, _tmpEntity.uuid)
                statement.bindText(2, _tmpEntity.serviceName)
                // `isActivated` is written to the `activated` column as 1 or 0, the same way as
                // `is_completed` above.
                val _tmp = if (_tmpEntity.isActivated) 1 else 0
                statement.bindLong(3, _tmp.toLong())
            }
        }
    }
}
