package io.mirilin.ecogenie.data

import io.mirilin.ecogenie.storage.db.data.DealerInfo
import kotlinx.coroutines.flow.Flow

/** A repository that keeps what the cloud gives ([T]) in a table and lets it be observed. */
abstract class BaseRepository<T> {

    /** The stored rows, again after each change of the table. */
    abstract fun observeDealers(): Flow<List<DealerInfo>>

    /** Stores what the cloud gave. */
    abstract suspend fun saveDealers(dealers: T)
}
