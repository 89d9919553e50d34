package io.mirilin.product.libraryshared.gateway.ble

/**
 * A gateway reached over BLE at [address]. No BLE radio runs in this build: this stand-in keeps
 * what it is sent.
 */
class BleGatewayDevice(private val address: String) {
    /** The networks it was asked to join, (SSID, password), the last one last. */
    val joinRequests = mutableListOf<Pair<String, String>>()

    fun address(): String = address

    /** Asks the gateway to join the Wi-Fi network [ssid]; an open network takes an empty password. */
    fun connect(ssid: String, password: String) {
        joinRequests += ssid to password
    }
}
