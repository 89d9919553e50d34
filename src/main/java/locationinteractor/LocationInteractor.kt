package locationinteractor

/** The phone's own location. */
class LocationInteractor
