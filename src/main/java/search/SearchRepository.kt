package search

import io.mirilin.ecogenie.storage.cache.dao.SearchPostDao

/** The searches of the home tab, their results cached in [dao]. */
class SearchRepository(val dao: SearchPostDao)
