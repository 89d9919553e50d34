package repository

import io.mirilin.ecogenie.data.devices.DeviceRepository

/** Queries the user's gateways. */
class DeviceRepositoryUseCase(val deviceRepository: DeviceRepository)
