package operationmode

/**
 * ECHONET Lite codes, as decimal text: 65 rapid charging, 66 charging, 67 discharging, 68 standby
 * and 69 test are specified modes; 70 automatic and an empty code are not; any other code is
 * [OperationModeUnknown].
 */
class OperationModeMapperImpl : OperationModeMapper {
    override fun map(raw: String): OperationModeSpecified? = when (raw) {
        "", AUTOMATIC -> null
        in SPECIFIED -> OperationModeSpecified(raw)
        else -> OperationModeUnknown
    }

    private companion object {
        const val AUTOMATIC = "70"
        val SPECIFIED = setOf("65", "66", "67", "68", "69")
    }
}
