package io.mirilin.ecogenie.ui.devicesettings.location.usecase

import location.LocationRepository

/** Lists the locations a device can be placed at. */
class LocationUseCase(private val locationRepository: LocationRepository)
