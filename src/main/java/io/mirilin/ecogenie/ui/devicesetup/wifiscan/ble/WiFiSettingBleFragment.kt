package io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble

import io.mirilin.ecogenie.R
import io.mirilin.product.libraryshared.gateway.ble.BleGatewayDevice
import wifiscan.WiFiScanItem

/** Lists the Wi-Fi networks a device sees over BLE and sends it the one picked. */
class WiFiSettingBleFragment : BaseWiFiFragment() {
    /** The network last tapped in the list. */
    var selectedItem: WiFiScanItem? = null

    /** The hint of the password field. */
    val inputHints = lazy { getString(R.string.wifi_password_hint) }

    /** Asks the gateway to join the network [ssid] with [password] (empty for an open one). */
    fun connectToRouter(ssid: String, password: String) {
        bleDevice?.connect(ssid, password)
    }

    /** The gateway being set up over BLE. */
    var bleDevice: BleGatewayDevice? = null

    /** Asks the gateway at [address] to join the network last tapped, with [password]. */
    fun connect(address: String, password: String) {
        val ssid = selectedItem?.ssid() ?: return
        if (bleDevice?.address() == address) bleDevice?.connect(ssid, password)
    }

    /** Ends the Wi-Fi setup. */
    fun closeScreen() {
        activity?.finish()
    }
}
