package gateway

/** A gateway of type D. */
class GatewayTypeD(uuid: String, title: String, subtitle: String) : GatewayItem(uuid, title, subtitle)
