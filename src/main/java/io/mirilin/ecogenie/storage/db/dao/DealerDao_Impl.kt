/*
 * Writes dealer rows by passing the whole list to one insert adapter on a writable connection,
 * inside a single transaction.
 */
package io.mirilin.ecogenie.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import cachedao.EntityInsertAdapters
import io.mirilin.ecogenie.storage.db.data.DealerInfo

class DealerDao_Impl(override val db: RoomDatabase) : DealerDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(5)

    override suspend fun insertDealers(dealers: List<DealerInfo>) {
        performSuspending(db, false, true) { insertAdapter.insert(it, dealers) }
    }
}
