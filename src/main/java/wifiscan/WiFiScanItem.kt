package wifiscan

/** A Wi-Fi network found by a scan; [secured] is false for an open network. */
class WiFiScanItem(private val ssid: String, private val secured: Boolean) {
    fun ssid(): String = ssid

    fun isOpen(): Boolean = !secured
}
