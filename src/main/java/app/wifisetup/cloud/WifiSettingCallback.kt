package app.wifisetup.cloud

import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment

/** Callbacks of the cloud Wi-Fi setting screen, chosen by [kind]. */
class WifiSettingCallback(val fragment: WiFiSettingCloudFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Applying the Wi-Fi setting timed out: shown as a network error (903).
            3 -> fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(903))
        }
    }
}
