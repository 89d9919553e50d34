package operationmode

/** Reads a battery's reported operation mode code. */
interface OperationModeMapper {
    /** The mode [raw] names; null when the battery chooses by itself (automatic) or none is set. */
    fun map(raw: String): OperationModeSpecified?
}
