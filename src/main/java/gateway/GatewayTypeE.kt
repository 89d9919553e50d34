package gateway

/** A gateway of type E. */
class GatewayTypeE(uuid: String, title: String, subtitle: String) : GatewayItem(uuid, title, subtitle)
