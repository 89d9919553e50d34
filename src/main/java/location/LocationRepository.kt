package location

/** The locations a device can be placed at. */
interface LocationRepository
