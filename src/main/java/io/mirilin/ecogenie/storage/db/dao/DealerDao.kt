package io.mirilin.ecogenie.storage.db.dao

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import io.mirilin.ecogenie.storage.db.data.DealerInfo

/**
 * The dealers of the gateways (`dealer`); the repository observes the table on [db].
 */
@Dao
interface DealerDao {
    val db: RoomDatabase
    val insertAdapter: EntityInsertAdapter<Any>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDealers(dealers: List<DealerInfo>)
}
