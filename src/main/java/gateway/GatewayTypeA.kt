package gateway

/** A gateway of type A. */
class GatewayTypeA(uuid: String, title: String, subtitle: String) : GatewayItem(uuid, title, subtitle)
