package operationmode

/** A battery operation mode the battery reports by its ECHONET [code]. */
open class OperationModeSpecified(val code: String)
