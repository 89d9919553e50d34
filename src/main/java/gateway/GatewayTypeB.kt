package gateway

/** A gateway of type B. */
class GatewayTypeB(uuid: String, title: String, subtitle: String) : GatewayItem(uuid, title, subtitle)
