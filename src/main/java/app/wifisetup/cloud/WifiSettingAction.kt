package app.wifisetup.cloud

import androidx.navigation.fragment.findNavController
import callback.ProviderFunction
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment

/** Actions of the cloud Wi-Fi setting screen, chosen by [kind]. */
class WifiSettingAction(val fragment: WiFiSettingCloudFragment, val kind: Int) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            // The gateway took the Wi-Fi setting: the screen is done.
            1 -> fragment.findNavController().navigateUp()
        }
        return Unit
    }
}
