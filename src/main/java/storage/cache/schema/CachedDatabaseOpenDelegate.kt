/*
 * Describes the cache database's schema to Room and supplies the steps Room runs at each stage of
 * a database file's life: creating eleven data tables and one index, dropping those tables,
 * setting up change tracking when a connection opens, preparing for a migration, and checking an
 * existing file against the expected layout. Room calls these methods itself. A new file goes
 * through createAllTables and then onCreate. An upgrade goes through onPreMigrate, the migrations,
 * onValidateSchema and onPostMigrate. onOpen runs once the file is ready. The SQL in
 * createAllTables and the TableInfo objects in onValidateSchema describe the same tables, so a
 * change to one must be made in the other or validation rejects the file.
 */
package storage.cache.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.mirilin.ecogenie.storage.cache.CachedDatabase_Impl

/**
 * Passes schema version 1 and two identity hashes to the base class. The first hash is the same
 * literal that createAllTables writes into room_master_table, and Room compares the two to tell
 * whether an existing file was built from this schema. Among the shown methods, only onOpen uses
 * the database reference.
 */
class CachedDatabaseOpenDelegate(
  val database: CachedDatabase_Impl
) : RoomOpenDelegate(
  1,
  "60d88be7a5ecdfb5069bd36c222185b1",
  "c53ed3f7a332c850b8b9da73bf68bc0b"
) {
  /**
   * Builds the full schema on an empty file. Every statement uses IF NOT EXISTS, so running it
   * where some tables already exist leaves those tables and their rows as they are instead of
   * failing.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    // Because post_id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns an increasing id when
    // an insert leaves it null and does not reuse the ids of deleted rows. onValidateSchema
    // records post_id as primary key position 1.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `home_post` (`post_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL)")
    // Same shape as home_post, except that the autoincrement key column is named _id.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `search_post` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL)")
    // Only uuid is NOT NULL; cache_data may hold null, and onValidateSchema mirrors this with
    // notNull false.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `device_card_cache` (`uuid` TEXT NOT NULL, `cache_data` TEXT, PRIMARY KEY(`uuid`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `home_post_cache` (`postId` TEXT NOT NULL, `cache_data` TEXT, PRIMARY KEY(`postId`))")
    // Both setting result columns are nullable INTEGERs, so a row can hold null in either one
    // independently of the other.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `device_net_status_cache` (`uuid` TEXT NOT NULL, `p2p_setting_result` INTEGER, `sta_setting_result` INTEGER, PRIMARY KEY(`uuid`))")
    // The composite key makes a row unique per host_uuid, camera_uuid and video_id together, so
    // the same video_id may appear under different hosts or cameras. video_url and thumbnail_url
    // are the only nullable columns.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `video` (`host_uuid` TEXT NOT NULL, `camera_uuid` TEXT NOT NULL, `video_id` TEXT NOT NULL, `video_url` TEXT, `thumbnail_url` TEXT, `upload_at` INTEGER NOT NULL, `trigger_device_uuid` TEXT NOT NULL, `trigger_device_model` TEXT NOT NULL, `trigger_device_name` TEXT NOT NULL, PRIMARY KEY(`host_uuid`, `camera_uuid`, `video_id`))")
    // Each gateway_uuid and key_id pair can appear only once, so inserting an existing pair
    // conflicts unless the insert names a conflict strategy.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `gateway_exchanged_key` (`gateway_uuid` TEXT NOT NULL, `key_id` TEXT NOT NULL, `encrypt` TEXT NOT NULL, PRIMARY KEY(`gateway_uuid`, `key_id`))")
    // service and my_service declare identical column lists. Editing one table leaves the other
    // unchanged, and each has its own matching block in onValidateSchema.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `service` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `summary` TEXT NOT NULL, `status` TEXT NOT NULL, `activate_page_url` TEXT, `activate_description` TEXT, `is_redirected` INTEGER, `permissions` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `service_detail` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `status` TEXT NOT NULL, `activate_page_url` TEXT, `activate_description` TEXT, `is_redirected` INTEGER, `thumbnails` TEXT NOT NULL, `images` TEXT NOT NULL, `permissions` TEXT NOT NULL, `info` TEXT NOT NULL, `category` TEXT NOT NULL, `language` TEXT NOT NULL, `privacy` TEXT, `faq` TEXT, PRIMARY KEY(`uuid`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `my_service` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `summary` TEXT NOT NULL, `status` TEXT NOT NULL, `activate_page_url` TEXT, `activate_description` TEXT, `is_redirected` INTEGER, `permissions` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
    // The primary key spans deviceUuid, time, scope and apiOrder, in that order. from and to are
    // SQL keywords, which is why they work as column names only inside the backtick quoting used
    // throughout.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `control_logs` (`deviceUuid` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `scope` TEXT NOT NULL, `value` TEXT NOT NULL, `programName` TEXT, `serviceName` TEXT, `organizationName` TEXT, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `apiOrder` INTEGER NOT NULL, `cacheTime` INTEGER NOT NULL, PRIMARY KEY(`deviceUuid`, `time`, `scope`, `apiOrder`))")
    // A non-unique index on device plus the from/to range. onValidateSchema expects exactly this
    // name, with these three columns ascending in this order, so changing it here alone makes
    // validation fail.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_control_logs_deviceUuid_from_to` ON `control_logs` (`deviceUuid`, `from`, `to`)")
    // Room's bookkeeping table. It is created here but is not among the tables that dropAllTables
    // removes.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE keeps a single row with id 42 holding the identity hash and overwrites any
    // earlier hash. This literal must stay identical to the first hash passed to the constructor.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60d88be7a5ecdfb5069bd36c222185b1')")
  }

  /**
   * Drops the eleven data tables. IF EXISTS turns each statement into a no-op when its table is
   * already gone. The control_logs index needs no statement of its own because SQLite drops a
   * table's indices along with the table.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `home_post`")
    connection.execSQL("DROP TABLE IF EXISTS `search_post`")
    connection.execSQL("DROP TABLE IF EXISTS `device_card_cache`")
    connection.execSQL("DROP TABLE IF EXISTS `home_post_cache`")
    connection.execSQL("DROP TABLE IF EXISTS `device_net_status_cache`")
    connection.execSQL("DROP TABLE IF EXISTS `video`")
    connection.execSQL("DROP TABLE IF EXISTS `gateway_exchanged_key`")
    connection.execSQL("DROP TABLE IF EXISTS `service`")
    connection.execSQL("DROP TABLE IF EXISTS `service_detail`")
    connection.execSQL("DROP TABLE IF EXISTS `my_service`")
    // room_master_table stays in place. A later createAllTables replaces its id 42 row rather than
    // adding a second one.
    connection.execSQL("DROP TABLE IF EXISTS `control_logs`")
  }

  /**
   * No extra work is done after the tables are first created.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * Room calls this once the connection is open and any creation or migration has finished.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    // Lets the database set up its change tracking on this connection, so that queries observing
    // these tables can learn of writes to them.
    database.initInvalidationTracker(connection)
  }

  /**
   * Runs before the migration steps.
   */
  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Drops Room's full-text-search sync triggers if any exist, so that migrations can alter
    // tables without them firing. createAllTables in this schema creates no triggers.
    dropFtsSyncTriggers(connection)
  }

  /**
   * No extra work is done once migrations have completed.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * Checks the eleven tables one at a time, in the same order createAllTables creates them. For
   * each table it builds the expected TableInfo, reads the actual one from the connection and
   * compares them. The first mismatch returns a failed result whose message names that table and
   * its entity class and prints both descriptions; tables after it are not checked. Success, with
   * a null message, is returned only when all eleven match.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    // Map equality goes by key, so each key must equal the name passed to its Column for the
    // comparison with the table read from disk to line up.
    val _columnsHomePost: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // Column arguments are name, SQL type, notNull, primary key position and default value.
    // Position 1 makes post_id the sole key column, 0 marks a non-key column, and null means no
    // default value is expected.
    _columnsHomePost.put("post_id", TableInfo.Column("post_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHomePost.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // Both sets stay empty, so validation expects this table to carry no foreign keys and no
    // indices.
    val _foreignKeysHomePost: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesHomePost: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoHomePost: TableInfo = TableInfo("home_post", _columnsHomePost, _foreignKeysHomePost, _indicesHomePost)
    // read takes the table's current layout from SQLite's own metadata. A table that does not
    // exist reads back with no columns and so cannot equal the expected description.
    val _existingHomePost: TableInfo = read(connection, "home_post")
    // On a mismatch the method returns at once. After trimMargin, the message reads: the table and
    // class line, a line " Expected:", the expected TableInfo, a line " Found:", and then the
    // existing TableInfo.
    if (!_infoHomePost.equals(_existingHomePost)) {
      return ValidationResult(false,
          """
          |home_post(io.mirilin.ecogenie.storage.cache.data.PostInfo).
          | Expected:
          |""".trimMargin() + _infoHomePost + """
          |
          | Found:
          |""".trimMargin() + _existingHomePost)
    }
    val _columnsSearchPost: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // _id sits at key position 1, matching its INTEGER PRIMARY KEY AUTOINCREMENT declaration.
    _columnsSearchPost.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSearchPost.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSearchPost: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesSearchPost: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoSearchPost: TableInfo = TableInfo("search_post", _columnsSearchPost, _foreignKeysSearchPost, _indicesSearchPost)
    val _existingSearchPost: TableInfo = read(connection, "search_post")
    if (!_infoSearchPost.equals(_existingSearchPost)) {
      return ValidationResult(false,
          """
          |search_post(io.mirilin.ecogenie.storage.cache.data.SearchPost).
          | Expected:
          |""".trimMargin() + _infoSearchPost + """
          |
          | Found:
          |""".trimMargin() + _existingSearchPost)
    }
    val _columnsDeviceCardCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsDeviceCardCache.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    // notNull false matches the nullable cache_data column. Setting it to true without also
    // changing the table would make this check fail on existing files.
    _columnsDeviceCardCache.put("cache_data", TableInfo.Column("cache_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDeviceCardCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesDeviceCardCache: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoDeviceCardCache: TableInfo = TableInfo("device_card_cache", _columnsDeviceCardCache, _foreignKeysDeviceCardCache,
        _indicesDeviceCardCache)
    val _existingDeviceCardCache: TableInfo = read(connection, "device_card_cache")
    if (!_infoDeviceCardCache.equals(_existingDeviceCardCache)) {
      return ValidationResult(false,
          """
          |device_card_cache(io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo).
          | Expected:
          |""".trimMargin() + _infoDeviceCardCache + """
          |
          | Found:
          |""".trimMargin() + _existingDeviceCardCache)
    }
    val _columnsHomePostCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // postId is a TEXT key, unlike home_post's INTEGER post_id, so SQLite assigns it no value and
    // each insert must supply one.
    _columnsHomePostCache.put("postId", TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHomePostCache.put("cache_data", TableInfo.Column("cache_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysHomePostCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesHomePostCache: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoHomePostCache: TableInfo = TableInfo("home_post_cache", _columnsHomePostCache, _foreignKeysHomePostCache,
        _indicesHomePostCache)
    val _existingHomePostCache: TableInfo = read(connection, "home_post_cache")
    if (!_infoHomePostCache.equals(_existingHomePostCache)) {
      return ValidationResult(false,
          """
          |home_post_cache(io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo).
          | Expected:
          |""".trimMargin() + _infoHomePostCache + """
          |
          | Found:
          |""".trimMargin() + _existingHomePostCache)
    }
    val _columnsDeviceNetStatusCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsDeviceNetStatusCache.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    // Both result columns are INTEGER with notNull false, matching the nullable columns created in
    // createAllTables.
    _columnsDeviceNetStatusCache.put("p2p_setting_result", TableInfo.Column("p2p_setting_result", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDeviceNetStatusCache.put("sta_setting_result", TableInfo.Column("sta_setting_result", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDeviceNetStatusCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesDeviceNetStatusCache: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoDeviceNetStatusCache: TableInfo = TableInfo("device_net_status_cache", _columnsDeviceNetStatusCache,
        _foreignKeysDeviceNetStatusCache, _indicesDeviceNetStatusCache)
    val _existingDeviceNetStatusCache: TableInfo = read(connection, "device_net_status_cache")
    if (!_infoDeviceNetStatusCache.equals(_existingDeviceNetStatusCache)) {
      return ValidationResult(false,
          """
          |device_net_status_cache(io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus).
          | Expected:
          |""".trimMargin() + _infoDeviceNetStatusCache + """
          |
          | Found:
          |""".trimMargin() + _existingDeviceNetStatusCache)
    }
    val _columnsVideo: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // Positions 1, 2 and 3 follow the order of PRIMARY KEY(host_uuid, camera_uuid, video_id).
    // Swapping two positions would describe a different key and fail the comparison even though
    // the columns are the same.
    _columnsVideo.put("host_uuid", TableInfo.Column("host_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("camera_uuid", TableInfo.Column("camera_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("video_id", TableInfo.Column("video_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("video_url", TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // upload_at is a required INTEGER outside the key, like the three trigger_device columns that
    // follow.
    _columnsVideo.put("upload_at", TableInfo.Column("upload_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("trigger_device_uuid", TableInfo.Column("trigger_device_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("trigger_device_model", TableInfo.Column("trigger_device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsVideo.put("trigger_device_name", TableInfo.Column("trigger_device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysVideo: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesVideo: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoVideo: TableInfo = TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
    val _existingVideo: TableInfo = read(connection, "video")
    if (!_infoVideo.equals(_existingVideo)) {
      return ValidationResult(false,
          """
          |video(io.mirilin.ecogenie.storage.cache.data.VideoInfo).
          | Expected:
          |""".trimMargin() + _infoVideo + """
          |
          | Found:
          |""".trimMargin() + _existingVideo)
    }
    val _columnsGatewayExchangedKey: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // gateway_uuid and key_id take key positions 1 and 2; encrypt is a required non-key column at
    // position 0.
    _columnsGatewayExchangedKey.put("gateway_uuid", TableInfo.Column("gateway_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsGatewayExchangedKey.put("key_id", TableInfo.Column("key_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsGatewayExchangedKey.put("encrypt", TableInfo.Column("encrypt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysGatewayExchangedKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesGatewayExchangedKey: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoGatewayExchangedKey: TableInfo = TableInfo("gateway_exchanged_key", _columnsGatewayExchangedKey,
        _foreignKeysGatewayExchangedKey, _indicesGatewayExchangedKey)
    val _existingGatewayExchangedKey: TableInfo = read(connection, "gateway_exchanged_key")
    if (!_infoGatewayExchangedKey.equals(_existingGatewayExchangedKey)) {
      return ValidationResult(false,
          """
          |gateway_exchanged_key(io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey).
          | Expected:
          |""".trimMargin() + _infoGatewayExchangedKey + """
          |
          | Found:
          |""".trimMargin() + _existingGatewayExchangedKey)
    }
    val _columnsService: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsService.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("activate_page_url", TableInfo.Column("activate_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("activate_description", TableInfo.Column("activate_description", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // is_redirected is a nullable INTEGER here, in service_detail and in my_service alike.
    _columnsService.put("is_redirected", TableInfo.Column("is_redirected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsService.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysService: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesService: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoService: TableInfo = TableInfo("service", _columnsService, _foreignKeysService, _indicesService)
    val _existingService: TableInfo = read(connection, "service")
    if (!_infoService.equals(_existingService)) {
      return ValidationResult(false,
          """
          |service(io.mirilin.ecogenie.storage.cache.data.ServiceEntity).
          | Expected:
          |""".trimMargin() + _infoService + """
          |
          | Found:
          |""".trimMargin() + _existingService)
    }
    val _columnsServiceDetail: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // Of service_detail's sixteen columns, uuid is the only key column, ten others are required,
    // and five (activate_page_url, activate_description, is_redirected, privacy, faq) are
    // nullable.
    _columnsServiceDetail.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("activate_page_url", TableInfo.Column("activate_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("activate_description", TableInfo.Column("activate_description", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("is_redirected", TableInfo.Column("is_redirected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("thumbnails", TableInfo.Column("thumbnails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("info", TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("language", TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("privacy", TableInfo.Column("privacy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceDetail.put("faq", TableInfo.Column("faq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysServiceDetail: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesServiceDetail: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoServiceDetail: TableInfo = TableInfo("service_detail", _columnsServiceDetail, _foreignKeysServiceDetail,
        _indicesServiceDetail)
    val _existingServiceDetail: TableInfo = read(connection, "service_detail")
    if (!_infoServiceDetail.equals(_existingServiceDetail)) {
      return ValidationResult(false,
          """
          |service_detail(io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity).
          | Expected:
          |""".trimMargin() + _infoServiceDetail + """
          |
          | Found:
          |""".trimMargin() + _existingServiceDetail)
    }
    val _columnsMyService: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // Repeats the service block column for column, but compares against the my_service table and
    // reports a different entity class.
    _columnsMyService.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("activate_page_url", TableInfo.Column("activate_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("activate_description", TableInfo.Column("activate_description", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("is_redirected", TableInfo.Column("is_redirected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMyService.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysMyService: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesMyService: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoMyService: TableInfo = TableInfo("my_service", _columnsMyService, _foreignKeysMyService, _indicesMyService)
    val _existingMyService: TableInfo = read(connection, "my_service")
    if (!_infoMyService.equals(_existingMyService)) {
      return ValidationResult(false,
          """
          |my_service(io.mirilin.ecogenie.storage.cache.data.MyServiceEntity).
          | Expected:
          |""".trimMargin() + _infoMyService + """
          |
          | Found:
          |""".trimMargin() + _existingMyService)
    }
    val _columnsControlLogs: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // deviceUuid is key position 1 of four.
    _columnsControlLogs.put("deviceUuid", TableInfo.Column("deviceUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // time is key position 2 even though type is added to the map before it. The position
    // arguments define the key order; the map's insertion order does not.
    _columnsControlLogs.put("time", TableInfo.Column("time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("scope", TableInfo.Column("scope", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("programName", TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("serviceName", TableInfo.Column("serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("organizationName", TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // from and to are required integers outside the key. They are the second and third columns of
    // the index below.
    _columnsControlLogs.put("from", TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("to", TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // apiOrder completes the key at position 4, giving deviceUuid 1, time 2, scope 3, apiOrder 4,
    // which matches PRIMARY KEY(deviceUuid, time, scope, apiOrder).
    _columnsControlLogs.put("apiOrder", TableInfo.Column("apiOrder", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsControlLogs.put("cacheTime", TableInfo.Column("cacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysControlLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesControlLogs: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    // The only expected index in the schema: non-unique (false), on deviceUuid, from and to, each
    // ascending. Name, uniqueness, column order and sort directions must all agree with the CREATE
    // INDEX statement in createAllTables.
    _indicesControlLogs.add(TableInfo.Index("index_control_logs_deviceUuid_from_to", false, listOf("deviceUuid", "from", "to"),
        listOf("ASC", "ASC", "ASC")))
    val _infoControlLogs: TableInfo = TableInfo("control_logs", _columnsControlLogs, _foreignKeysControlLogs, _indicesControlLogs)
    val _existingControlLogs: TableInfo = read(connection, "control_logs")
    if (!_infoControlLogs.equals(_existingControlLogs)) {
      return ValidationResult(false,
          """
          |control_logs(io.mirilin.ecogenie.storage.cache.data.ControlLogEntity).
          | Expected:
          |""".trimMargin() + _infoControlLogs + """
          |
          | Found:
          |""".trimMargin() + _existingControlLogs)
    }
    // Reached only after every one of the eleven comparisons has matched.
    return ValidationResult(true, null)
  }
}
