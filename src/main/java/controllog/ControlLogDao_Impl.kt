/*
 * Backs the control-log DAO with the database it is given and an EntityInsertAdapters instance.
 */
package controllog

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import cachedao.EntityInsertAdapters

class ControlLogDao_Impl(override val db: RoomDatabase) : ControlLogDao {
    override val insertAdapter: EntityInsertAdapter<Any> = EntityInsertAdapters(0)
}
