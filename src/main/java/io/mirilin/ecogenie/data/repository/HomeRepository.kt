package io.mirilin.ecogenie.data.repository

import io.mirilin.ecogenie.storage.cache.dao.HomePostDao

/** The posts of the home tab, cached in [dao]. */
class HomeRepository(val dao: HomePostDao)
