package devicecontrol

/** The real-time readings of a smart meter. */
class RealTimeUseCase
