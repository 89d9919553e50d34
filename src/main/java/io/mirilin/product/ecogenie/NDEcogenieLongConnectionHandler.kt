package io.mirilin.product.ecogenie

/** The cloud's long (socket) connection; its observers are told its [ConnectionStatus]. */
class NDEcogenieLongConnectionHandler {
    enum class ConnectionStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
    }
}
