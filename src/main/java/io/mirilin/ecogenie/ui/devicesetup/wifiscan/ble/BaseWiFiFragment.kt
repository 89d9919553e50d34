package io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Base of the pages that set a device's Wi-Fi over BLE; [deviceName] is the device being set. */
open class BaseWiFiFragment : NDBaseFragment() {
    var deviceName = ""
}
