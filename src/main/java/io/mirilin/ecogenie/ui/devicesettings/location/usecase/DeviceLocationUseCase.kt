package io.mirilin.ecogenie.ui.devicesettings.location.usecase

import io.mirilin.ecogenie.data.devices.DeviceRepository
import location.LocationRepository

/** Sets where a device is placed. */
class DeviceLocationUseCase(
    private val locationRepository: LocationRepository,
    private val deviceRepository: DeviceRepository,
)
