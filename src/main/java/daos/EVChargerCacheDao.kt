package daos

import androidx.room.EntityInsertAdapter
import io.mirilin.ecogenie.storage.cache.data.EVChargerCacheData

/** The cached EV charger cards. */
interface EVChargerCacheDao {
    val insertAdapter: EntityInsertAdapter<EVChargerCacheData>
}
