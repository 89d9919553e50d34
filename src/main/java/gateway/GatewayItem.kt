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
}
