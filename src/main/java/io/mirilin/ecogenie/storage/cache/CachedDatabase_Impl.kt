/*
 * Concrete subclass of CachedDatabase that supplies the hooks Room calls while building and
 * opening the database. Each DAO accessor returns a DAO created lazily on first use and then
 * reused for the life of this object. Opening the file goes through CachedDatabaseOpenDelegate,
 * which can reach the tracker set-up through initInvalidationTracker. createInvalidationTracker
 * and clearAllTables both name the same eleven tables. No auto-migrations or per-DAO required type
 * converters are declared.
 */
package io.mirilin.ecogenie.storage.cache

import cachedao.CacheDao
import cachedao.CacheDao_Impl
import cachedao.DeviceCardCacheDao
import cachedao.DeviceCardCacheDao_Impl
import cachedao.GatewayNetworkStatusDao
import cachedao.GatewayNetworkStatusDao_Impl
import cachedao.HomePostCacheDao
import cachedao.HomePostCacheDao_Impl
import cachedao.MyServiceDao
import cachedao.MyServiceDao_Impl
import cachedao.PostInfoDao
import cachedao.PostInfoDao_Impl
import cachedao.ServiceDao
import cachedao.ServiceDao_Impl
import cachedao.ServiceDetailDao
import cachedao.ServiceDetailDao_Impl
import cachedao.VideoDao
import cachedao.VideoDao_Impl

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

import controllog.ControlLogDao
import controllog.ControlLogDao_Impl

import io.mirilin.ecogenie.storage.cache.dao.HomePostDao
import io.mirilin.ecogenie.storage.cache.dao.HomePostDao_Impl
import io.mirilin.ecogenie.storage.cache.dao.SearchPostDao
import io.mirilin.ecogenie.storage.cache.dao.SearchPostDao_Impl

import storage.cache.schema.CachedDatabaseOpenDelegate

import kotlin.reflect.KClass

public class CachedDatabase_Impl : CachedDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still create just one
   * HomePostDao_Impl per database object; the same holds for every DAO field below.
   */
  private val _homePostDao: Lazy<HomePostDao> = lazy {
    HomePostDao_Impl(this)
  }

  private val _postInfoDao: Lazy<PostInfoDao> = lazy {
    PostInfoDao_Impl(this)
  }

  private val _deviceCardCacheDao: Lazy<DeviceCardCacheDao> = lazy {
    DeviceCardCacheDao_Impl(this)
  }

  private val _serviceDetailDao: Lazy<ServiceDetailDao> = lazy {
    ServiceDetailDao_Impl(this)
  }

  private val _serviceDao: Lazy<ServiceDao> = lazy {
    ServiceDao_Impl(this)
  }

  private val _searchPostDao: Lazy<SearchPostDao> = lazy {
    SearchPostDao_Impl(this)
  }

  private val _homePostCacheDao: Lazy<HomePostCacheDao> = lazy {
    HomePostCacheDao_Impl(this)
  }

  private val _myServiceDao: Lazy<MyServiceDao> = lazy {
    MyServiceDao_Impl(this)
  }

  /**
   * Backs gatewayExchangedKeyDao(); the field follows that method's name rather than the CacheDao
   * type it holds.
   */
  private val _gatewayExchangedKeyDao: Lazy<CacheDao> = lazy {
    CacheDao_Impl(this)
  }

  private val _videoDao: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  private val _gatewayNetworkStatusDao: Lazy<GatewayNetworkStatusDao> = lazy {
    GatewayNetworkStatusDao_Impl(this)
  }

  private val _controlLogDao: Lazy<ControlLogDao> = lazy {
    ControlLogDao_Impl(this)
  }

  /**
   * Lets [CachedDatabaseOpenDelegate] reach Room's protected tracker set-up on open.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Returns an empty list, matching the empty set from getRequiredAutoMigrationSpecClasses, so
   * Room applies no automatic migrations.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = mutableListOf<Migration>()

  /**
   * Passing this gives the delegate the database object it needs to call back into
   * initInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker = CachedDatabaseOpenDelegate(this)

  /**
   * Both maps stay empty because no table has shadow tables and no view is declared. The listed
   * names must match the entity table names; a table left out would not notify observers when its
   * rows change.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = LinkedHashMap<String, String>()
    val viewTables = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables,
        "home_post","search_post","device_card_cache","home_post_cache","device_net_status_cache","video","gateway_exchanged_key","service","service_detail","my_service","control_logs")
  }

  /**
   * Deletes rows from the same eleven tables, control_logs included, which reset in CachedDatabase
   * leaves alone. The false argument tells Room there are no foreign keys to switch off during the
   * delete.
   */
  public override fun clearAllTables() {
    super.performClear(false, "home_post","search_post","device_card_cache","home_post_cache","device_net_status_cache","video","gateway_exchanged_key","service","service_detail","my_service","control_logs")
  }

  /**
   * Every DAO maps to an empty list, so Room requires no converter instances to be supplied
   * through the builder for any of them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap[io.mirilin.ecogenie.storage.cache.dao.HomePostDao::class] = emptyList()
    _typeConvertersMap[PostInfoDao::class] = emptyList()
    _typeConvertersMap[DeviceCardCacheDao::class] = emptyList()
    _typeConvertersMap[ServiceDetailDao::class] = emptyList()
    _typeConvertersMap[ServiceDao::class] = emptyList()
    _typeConvertersMap[io.mirilin.ecogenie.storage.cache.dao.SearchPostDao::class] = emptyList()
    _typeConvertersMap[HomePostCacheDao::class] = emptyList()
    _typeConvertersMap[MyServiceDao::class] = emptyList()
    _typeConvertersMap[CacheDao::class] = emptyList()
    _typeConvertersMap[VideoDao::class] = emptyList()
    _typeConvertersMap[GatewayNetworkStatusDao::class] = emptyList()
    _typeConvertersMap[ControlLogDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * Empty, so the builder needs no AutoMigrationSpec instances.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Each accessor hands back the cached lazy value, so repeated calls on one database return the
   * same DAO object.
   */
  public override fun homePostDao(): HomePostDao = _homePostDao.value

  public override fun postInfoDao(): PostInfoDao = _postInfoDao.value

  public override fun deviceCardCacheDao(): DeviceCardCacheDao = _deviceCardCacheDao.value

  public override fun serviceDetailDao(): ServiceDetailDao = _serviceDetailDao.value

  public override fun serviceDao(): ServiceDao = _serviceDao.value

  public override fun searchPostDao(): SearchPostDao = _searchPostDao.value

  public override fun homePostCacheDao(): HomePostCacheDao = _homePostCacheDao.value

  public override fun myServiceDao(): MyServiceDao = _myServiceDao.value

  public override fun gatewayExchangedKeyDao(): CacheDao = _gatewayExchangedKeyDao.value

  public override fun videoDao(): VideoDao = _videoDao.value

  public override fun gatewayNetworkStatusDao(): GatewayNetworkStatusDao =
      _gatewayNetworkStatusDao.value

  public override fun controlLogDao(): ControlLogDao = _controlLogDao.value

  private companion object {
    public val version: Int = 0
  }
}
