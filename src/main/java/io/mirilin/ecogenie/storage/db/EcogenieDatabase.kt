/*
 * Declares the device database's Room schema: eight entities at version 1, and one DAO accessor
 * per group of tables. The companion keeps one process-wide database. init must run before get,
 * which throws until then. Each init call builds a new database for the file ecogenie.db and
 * replaces the instance.
 */
package io.mirilin.ecogenie.storage.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.mirilin.ecogenie.storage.db.dao.AccessoryDao
import io.mirilin.ecogenie.storage.db.dao.DealerDao
import io.mirilin.ecogenie.storage.db.dao.GatewayDao
import io.mirilin.ecogenie.storage.db.dao.PwdChannelDao
import io.mirilin.ecogenie.storage.db.dao.SmaliaDao
import io.mirilin.ecogenie.storage.db.dao.SmaliaDeviceDao
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.DealerInfo
import io.mirilin.ecogenie.storage.db.data.EcButton
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.ecogenie.storage.db.data.PowerHistory
import io.mirilin.ecogenie.storage.db.data.PwdChannelInfo
import io.mirilin.ecogenie.storage.db.data.SearchHistoryInfo
import io.mirilin.ecogenie.storage.db.data.ServiceSolution

/**
 * The device database: the user's gateways, their accessories and dealers, and the device
 * settings kept on the phone.
 */
@Database(
    entities = [
        AccessoryInfo::class,
        GatewayInfo::class,
        DealerInfo::class,
        EcButton::class,
        PowerHistory::class,
        PwdChannelInfo::class,
        SearchHistoryInfo::class,
        ServiceSolution::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Room.databaseBuilder returns an EcogenieDatabase_Impl, which builds each DAO below on its first
 * call.
 */
abstract class EcogenieDatabase : RoomDatabase() {
    abstract fun accessoryDao(): AccessoryDao
    abstract fun gatewayDao(): GatewayDao
    abstract fun dealerDao(): DealerDao
    abstract fun pwdChannelDao(): PwdChannelDao
    abstract fun smaliaDao(): SmaliaDao
    abstract fun smaliaDeviceDao(): SmaliaDeviceDao

    companion object {
        @Volatile
        var instance: EcogenieDatabase? = null

        /**
         * Throws IllegalStateException until [init] has run.
         */
        fun get(): EcogenieDatabase = checkNotNull(instance)

        /**
         * Opens the device database file and makes it the [instance].
         */
        fun init(context: Context) {
            // Calling init again replaces instance, and get returns whichever database was set
            // last.
            instance = Room.databaseBuilder(context, EcogenieDatabase::class.java, "ecogenie.db").build()
        }
    }
}
