/*
 * Implements EcogenieDatabase. One list, TABLES, drives table creation, dropping, schema
 * validation, invalidation tracking and clearing, so a table added there takes part in all five.
 * Room calls the open delegate while it opens the file. On first creation the delegate creates
 * every table plus room_master_table holding IDENTITY_HASH. On each open it checks every table
 * against its expected columns and starts the invalidation tracker. Each DAO is built on its first
 * accessor call and then reused for the life of this database object. The gateway DAO is handed
 * the accessory DAO, so asking for the gateway DAO first also creates the accessory DAO.
 */
package io.mirilin.ecogenie.storage.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.mirilin.ecogenie.storage.db.dao.AccessoryDao
import io.mirilin.ecogenie.storage.db.dao.AccessoryDao_Impl
import io.mirilin.ecogenie.storage.db.dao.DealerDao
import io.mirilin.ecogenie.storage.db.dao.DealerDao_Impl
import io.mirilin.ecogenie.storage.db.dao.GatewayDao
import io.mirilin.ecogenie.storage.db.dao.GatewayDaoImpl
import io.mirilin.ecogenie.storage.db.dao.PwdChannelDao
import io.mirilin.ecogenie.storage.db.dao.PwdChannelDao_Impl
import io.mirilin.ecogenie.storage.db.dao.SmaliaDao
import io.mirilin.ecogenie.storage.db.dao.SmaliaDao_Impl
import io.mirilin.ecogenie.storage.db.dao.SmaliaDeviceDao
import io.mirilin.ecogenie.storage.db.dao.SmaliaDeviceDao_Impl
import kotlin.reflect.KClass

public class EcogenieDatabase_Impl : EcogenieDatabase() {
  /**
   * Created on the first accessoryDao() or gatewayDao() call; every later call returns that same
   * instance.
   */
  private val _accessoryDao: Lazy<AccessoryDao> = lazy { AccessoryDao_Impl(this) }

  /**
   * Gets the shared accessory DAO instead of building its own, so gateway and accessory code use
   * one instance.
   */
  private val _gatewayDao: Lazy<GatewayDao> = lazy { GatewayDaoImpl(this, _accessoryDao.value) }

  private val _dealerDao: Lazy<DealerDao> = lazy { DealerDao_Impl(this) }

  private val _pwdChannelDao: Lazy<PwdChannelDao> = lazy { PwdChannelDao_Impl(this) }

  private val _smaliaDao: Lazy<SmaliaDao> = lazy { SmaliaDao_Impl() }

  private val _smaliaDeviceDao: Lazy<SmaliaDeviceDao> = lazy { SmaliaDeviceDao_Impl() }

  /**
   * Version 1, with IDENTITY_HASH as both the identity hash and the legacy hash. Room checks these
   * against the hash stored in room_master_table when it opens an existing file.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
    public override fun createAllTables(connection: SQLiteConnection) {
      // IF NOT EXISTS makes each statement do nothing for a table that is already present.
      for (table in TABLES) {
        connection.execSQL(table.createSql)
      }
      // The master table records which schema this file was created with.
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // INSERT OR REPLACE keeps one row at the fixed id, so running creation again overwrites the
      // hash instead of adding a second row.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
      for (table in TABLES) {
        // Only the tables in TABLES are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
      }
    }

    // Left empty: no rows are seeded after the tables are created.
    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
      // Starts tracking the tables named in createInvalidationTracker, so observers of those
      // tables hear about writes.
      internalInitInvalidationTracker(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
      // Clears any full-text sync triggers in the file before a migration runs; none of the tables
      // in TABLES is a full-text table.
      dropFtsSyncTriggers(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Each table must match its entity column for column, or the open fails.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
      // Expected foreign keys and indices are empty sets, matching the CREATE statements, which
      // declare none.
      for (table in TABLES) {
        val expected = TableInfo(table.name, table.columns, mutableSetOf(), mutableSetOf())
        // Reads the table's actual columns, keys and indices from the open connection.
        val found = TableInfo.read(connection, table.name)
        if (expected != found) {
          // The first mismatching table stops the check. The message names the table, its entity
          // class and both schemas. For example, a gateway table without the weather column fails
          // here, reported as gateway(io.mirilin.ecogenie.storage.db.data.GatewayInfo).
          return ValidationResult(false, "${table.name}(${table.entity}).\n Expected:\n$expected\n Found:\n$found")
        }
      }
      // Reached only when every table in TABLES matched.
      return ValidationResult(true, null)
    }
  }

  /**
   * Every table in TABLES is observed; the two empty maps mean there are no shadow tables and no
   * views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), *TABLES.map { it.name }.toTypedArray())

  public override fun clearAllTables() {
    // false tells Room that no table has foreign keys, which matches TABLES; every row of every
    // listed table is deleted.
    super.performClear(false, *TABLES.map { it.name }.toTypedArray())
  }

  /**
   * Each DAO maps to an empty list: none needs a type converter passed in at build time.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
      AccessoryDao::class to emptyList(),
      GatewayDao::class to emptyList(),
      DealerDao::class to emptyList(),
      PwdChannelDao::class to emptyList(),
      SmaliaDao::class to emptyList(),
      SmaliaDeviceDao::class to emptyList(),
  )

  /**
   * No auto-migrations exist for this version 1 schema, so there are no specs and no migrations
   * below.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = emptyList()

  /**
   * Each accessor returns the same lazily built DAO on every call.
   */
  public override fun accessoryDao(): AccessoryDao = _accessoryDao.value

  public override fun gatewayDao(): GatewayDao = _gatewayDao.value

  public override fun dealerDao(): DealerDao = _dealerDao.value

  public override fun pwdChannelDao(): PwdChannelDao = _pwdChannelDao.value

  public override fun smaliaDao(): SmaliaDao = _smaliaDao.value

  public override fun smaliaDeviceDao(): SmaliaDeviceDao = _smaliaDeviceDao.value

  /**
   * One table of the schema: its CREATE statement and the columns validation expects of it.
   */
  private class Table(val name: String, val entity: String, val createSql: String, vararg columns: TableInfo.Column) {
    /**
     * Keys each column by name, in declaration order: the form TableInfo compares against what it
     * reads from the file.
     */
    val columns: Map<String, TableInfo.Column> = columns.associateByTo(LinkedHashMap()) { it.name }
  }

  private companion object {
    /**
     * Written into room_master_table at creation and handed to the open delegate, which compares
     * it with the stored value on later opens.
     */
    const val IDENTITY_HASH: String = "3f2b9c41d7e05a86b1c4e9f07a2d5b63"

    /**
     * A column as the entity declares it; [primaryKeyPosition] 0 means not in the key.
     */
    fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int = 0) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

    /**
     * Each entry pairs a CREATE statement with the columns validation expects. The two must agree
     * column for column, including NOT NULL and primary-key positions. For example, the accessory
     * key is (host_uuid, uuid), so host_uuid has position 1, uuid has position 2, and every other
     * column has 0.
     */
    val TABLES: List<Table> = listOf(
      Table("accessory", "io.mirilin.ecogenie.storage.db.data.AccessoryInfo",
          "CREATE TABLE IF NOT EXISTS `accessory` (`host_uuid` TEXT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `online_status` TEXT NOT NULL, `attribute` TEXT, `latest_info` TEXT, `order_index` INTEGER, `fetch_time` INTEGER, PRIMARY KEY(`host_uuid`, `uuid`))",
          column("host_uuid", "TEXT", true, 1), column("uuid", "TEXT", true, 2), column("name", "TEXT", true),
          column("model", "TEXT", true), column("online_status", "TEXT", true), column("attribute", "TEXT", false),
          column("latest_info", "TEXT", false), column("order_index", "INTEGER", false), column("fetch_time", "INTEGER", false)),
      Table("gateway", "io.mirilin.ecogenie.storage.db.data.GatewayInfo",
          "CREATE TABLE IF NOT EXISTS `gateway` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `usb_eth` TEXT, `is_apmode_enabled` INTEGER NOT NULL, `ap_mode_password` TEXT, `weather` TEXT, PRIMARY KEY(`uuid`))",
          column("uuid", "TEXT", true, 1), column("name", "TEXT", true), column("usb_eth", "TEXT", false),
          column("is_apmode_enabled", "INTEGER", true), column("ap_mode_password", "TEXT", false), column("weather", "TEXT", false)),
      Table("dealer", "io.mirilin.ecogenie.storage.db.data.DealerInfo",
          "CREATE TABLE IF NOT EXISTS `dealer` (`dealer_id` TEXT, `dealer_name` TEXT, `dealer_registered_at` TEXT, `gateway_registered_at` TEXT, `gateway_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`gateway_uuid`))",
          column("dealer_id", "TEXT", false), column("dealer_name", "TEXT", false), column("dealer_registered_at", "TEXT", false),
          column("gateway_registered_at", "TEXT", false), column("gateway_uuid", "TEXT", true, 1), column("name", "TEXT", true),
          column("pid", "TEXT", true)),
      Table("ec_buttons", "io.mirilin.ecogenie.storage.db.data.EcButton",
          "CREATE TABLE IF NOT EXISTS `ec_buttons` (`uuid` TEXT NOT NULL, `host_uuid` TEXT NOT NULL, `ec_button_name` TEXT NOT NULL, `ec_button_id` TEXT NOT NULL, PRIMARY KEY(`uuid`))",
          column("uuid", "TEXT", true, 1), column("host_uuid", "TEXT", true), column("ec_button_name", "TEXT", true),
          column("ec_button_id", "TEXT", true)),
      Table("power_history", "io.mirilin.ecogenie.storage.db.data.PowerHistory",
          "CREATE TABLE IF NOT EXISTS `power_history` (`uuid` TEXT NOT NULL, `host_uuid` TEXT NOT NULL, `scope` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `value` TEXT, `is_completed` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `host_uuid`, `scope`, `timestamp`))",
          column("uuid", "TEXT", true, 1), column("host_uuid", "TEXT", true, 2), column("scope", "TEXT", true, 3),
          column("timestamp", "INTEGER", true, 4), column("value", "TEXT", false), column("is_completed", "INTEGER", true)),
      Table("pwd_channels", "io.mirilin.ecogenie.storage.db.data.PwdChannelInfo",
          "CREATE TABLE IF NOT EXISTS `pwd_channels` (`device_uuid` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `channel_category` TEXT NOT NULL, `channel_number` TEXT NOT NULL, `channel_name` TEXT, PRIMARY KEY(`device_uuid`, `channel_id`))",
          column("device_uuid", "TEXT", true, 1), column("channel_id", "INTEGER", true, 2), column("channel_category", "TEXT", true),
          column("channel_number", "TEXT", true), column("channel_name", "TEXT", false)),
      Table("search_history", "io.mirilin.ecogenie.storage.db.data.SearchHistoryInfo",
          "CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, `search_at` INTEGER NOT NULL, PRIMARY KEY(`keyword`))",
          column("keyword", "TEXT", true, 1), column("search_at", "INTEGER", true)),
      Table("service_solution", "io.mirilin.ecogenie.storage.db.data.ServiceSolution",
          "CREATE TABLE IF NOT EXISTS `service_solution` (`uuid` TEXT NOT NULL, `service_name` TEXT NOT NULL, `activated` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
          column("uuid", "TEXT", true, 1), column("service_name", "TEXT", true), column("activated", "INTEGER", true)),
    )
  }
}
