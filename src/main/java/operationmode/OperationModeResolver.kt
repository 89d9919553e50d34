package operationmode

/** Reads the operation mode of a KP-GWBP-A battery, whose card shows the reported status as is. */
class OperationModeResolver(val mapper: OperationModeMapper = OperationModeMapperImpl())
