package io.mirilin.ecogenie.data.repository

import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.dao.HomePostDao

/** The posts of the home tab. */
class HomeRepository {
    /** The DAO of the cached home posts. */
    val dao: HomePostDao by lazy { CachedDatabase.get().homePostDao() }
}
