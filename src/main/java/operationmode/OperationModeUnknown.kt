package operationmode

/** A reported operation mode code that is not one of the known modes. */
object OperationModeUnknown : OperationModeSpecified("")
