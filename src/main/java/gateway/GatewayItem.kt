package gateway

/**
 * A gateway as the control-error notification shows it: [title] its name, [subtitle] the error
 * its device reported. The subclass is the gateway's type, which picks the notification's icon.
 */
sealed class GatewayItem(
    private val uuid: String,
    private val title: String,
    private val subtitle: String,
) {
    fun uuid() = uuid

    fun title() = title

    fun subtitle() = subtitle

    companion object {
        /** The gateway [uuid] of the cloud's [type] ("A" to "E"); a gateway of no other type is of type A. */
        fun of(type: String?, uuid: String, title: String, subtitle: String): GatewayItem = when (type) {
            "B" -> GatewayTypeB(uuid, title, subtitle)
            "C" -> GatewayTypeC(uuid, title, subtitle)
            "D" -> GatewayTypeD(uuid, title, subtitle)
            "E" -> GatewayTypeE(uuid, title, subtitle)
            else -> GatewayTypeA(uuid, title, subtitle)
        }
    }
}
