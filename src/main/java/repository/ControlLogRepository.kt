package repository

import controllog.ControlLogDao
import io.mirilin.product.ecogenie.services.device.control.DeviceControlService

/** Where control logs come from: the cached pages and the cloud's control service. */
class ControlLogRepository(
    val controlLogDao: ControlLogDao,
    val controlService: DeviceControlService,
)
