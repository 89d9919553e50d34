package common

/** A route to a server: its [host] and [port]. */
data class ConnectionRoute(val host: String, val port: Int)
