package controllog

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

/**
 * The cached control-log pages (`control_logs`); the paging source runs its queries on [db] and
 * stores pages through [insertAdapter].
 */
@Dao
interface ControlLogDao {
    val db: RoomDatabase
    val insertAdapter: EntityInsertAdapter<Any>
}
