package io.mirilin.ecogenie.data.devices

import io.mirilin.ecogenie.storage.db.dao.SmaliaDao
import io.mirilin.ecogenie.storage.db.dao.SmaliaDeviceDao
import io.mirilin.product.ecogenie.services.smalia.SmaliaService

/** The devices behind Smalia controllers, from the cloud and the device database. */
class SmaliaDeviceRepository(
    private val smaliaService: SmaliaService,
    private val smaliaDao: SmaliaDao,
    private val smaliaDeviceDao: SmaliaDeviceDao,
)
