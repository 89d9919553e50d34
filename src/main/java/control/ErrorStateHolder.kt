package control

/** Holds the cloud client handler that device control commands go through. */
class ErrorStateHolder(val handler: Any)
