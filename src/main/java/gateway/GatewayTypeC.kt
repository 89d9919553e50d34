package gateway

/** A gateway of type C. */
class GatewayTypeC(uuid: String, title: String, subtitle: String) : GatewayItem(uuid, title, subtitle)
