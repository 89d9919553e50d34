package search

import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.dao.SearchPostDao

/** The searches of the home tab. */
class SearchRepository {
    /** The DAO of the cached search results. */
    val dao: SearchPostDao by lazy { CachedDatabase.get().searchPostDao() }
}
