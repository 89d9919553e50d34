package location

import io.mirilin.product.ecogenie.NDEcogenieHandler

/** The device locations, from the cloud. */
class LocationService(private val handler: NDEcogenieHandler) : LocationRepository
