package ble

import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.BaseWiFiFragment

/** What a BLE Wi-Fi setting page does once a status request ends, chosen by [kind]. */
class BleStatusCallback(val fragment: BaseWiFiFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The request is over, whatever its result: its loading dialog closes.
            0 -> fragment.dismissLoading(null)
        }
    }
}
