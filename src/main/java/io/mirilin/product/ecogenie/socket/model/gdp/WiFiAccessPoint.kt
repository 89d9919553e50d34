package io.mirilin.product.ecogenie.socket.model.gdp

/** A Wi-Fi network a gateway sees. */
class WiFiAccessPoint(private val ssid: String) {
    fun ssid(): String = ssid
}
