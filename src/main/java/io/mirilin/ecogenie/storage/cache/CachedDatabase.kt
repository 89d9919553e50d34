/*
 * Room cache database holding eleven entity tables, with three type converters and one abstract
 * accessor per DAO that Room implements. A process-wide instance lives in the companion: init
 * builds it from a Context and get returns it. As a result, init must run before get or reset;
 * otherwise checkNotNull throws IllegalStateException. reset empties the cached tables one DAO at
 * a time and uses raw SQL for home_post.
 */
package io.mirilin.ecogenie.storage.cache

import serviceconverters.EnabledStateConverter

import postconverters.PostTypeConverter

import serviceconverters.JsonConverters

import cachedao.CacheDao
import cachedao.DeviceCardCacheDao
import cachedao.GatewayNetworkStatusDao
import cachedao.HomePostCacheDao
import cachedao.MyServiceDao
import cachedao.PostInfoDao
import cachedao.ServiceDao
import cachedao.ServiceDetailDao
import cachedao.VideoDao

import controllog.ControlLogDao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

import io.mirilin.ecogenie.storage.cache.dao.HomePostDao
import io.mirilin.ecogenie.storage.cache.dao.SearchPostDao
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo
import io.mirilin.ecogenie.storage.cache.data.MyServiceEntity
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import io.mirilin.ecogenie.storage.cache.data.SearchPost
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.ecogenie.storage.cache.data.ServiceEntity
import io.mirilin.ecogenie.storage.cache.data.VideoInfo

/**
 * Version 1 with exportSchema false means no schema JSON is written, and the builder in init
 * registers no migrations for later versions.
 */
@Database(
    entities = [
        PostInfo::class,
        SearchPost::class,
        DeviceCardCacheInfo::class,
        HomePostCacheInfo::class,
        GatewayNetworkStatus::class,
        VideoInfo::class,
        GatewayExchangedKey::class,
        ServiceEntity::class,
        ServiceDetailEntity::class,
        MyServiceEntity::class,
        ControlLogEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters( EnabledStateConverter::class, PostTypeConverter::class, JsonConverters::class)
abstract class CachedDatabase : RoomDatabase() {
    abstract fun postInfoDao(): PostInfoDao
    abstract fun searchPostDao(): SearchPostDao
    abstract fun deviceCardCacheDao(): DeviceCardCacheDao
    abstract fun homePostCacheDao(): HomePostCacheDao
    abstract fun gatewayNetworkStatusDao(): GatewayNetworkStatusDao
    abstract fun videoDao(): VideoDao
    abstract fun gatewayExchangedKeyDao(): CacheDao
    abstract fun serviceDao(): ServiceDao
    abstract fun serviceDetailDao(): ServiceDetailDao
    abstract fun myServiceDao(): MyServiceDao
    abstract fun homePostDao(): HomePostDao
    abstract fun controlLogDao(): ControlLogDao

    /**
     * Suspends while each clear runs in turn; the control_logs table is not cleared here, unlike
     * clearAllTables in the Room subclass.
     */
    suspend fun reset() {
        postInfoDao().clearData()
        deviceCardCacheDao().clearData()
        serviceDetailDao().clearData()
        serviceDao().clearData()
        homePostDao()
        // clear the home posts and restart their id sequence
        val writableDatabase: SupportSQLiteDatabase = get().openHelper.writableDatabase
        writableDatabase.execSQL("DELETE FROM home_post;")
        writableDatabase.execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'home_post';")
        searchPostDao().deleteOldData()
        homePostCacheDao().clearData()
        myServiceDao().clearData()
        gatewayExchangedKeyDao().clearData()
        videoDao().clearData()
        gatewayNetworkStatusDao().clearData()
    }

    companion object {
        @Volatile
        var instance: CachedDatabase? = null

        /**
         * Throws IllegalStateException when init has not run yet.
         */
        fun get(): CachedDatabase = checkNotNull(instance)

        /**
         * Opens the cache database file and makes it the [instance].
         */
        fun init(context: Context) {
            // The name ecogenie_cache.db selects the on-disk file. Room resolves the
            // CachedDatabase_Impl subclass by name when build() runs.
            instance = Room.databaseBuilder(context, CachedDatabase::class.java, "ecogenie_cache.db").build()
        }
    }
}
