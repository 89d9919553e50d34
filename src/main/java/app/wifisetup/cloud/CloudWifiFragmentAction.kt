/*
 * Runs one of three fragment tasks chosen by action and returns the result as Any, so callers must
 * cast it. The result is a validator list for the SSID or password input, or Unit after
 * navigating.
 */
package app.wifisetup.cloud

import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment
import validation.RegexValidator
import validation.RequiredValidator

// action 0 and the default build validators, action 1 navigates onwards
class CloudWifiFragmentAction(val fragment: OtherWiFiFragment, val action: Int) : () -> Any {
    /**
     * The validator rules and messages are the same as those in the BLE factory.
     */
    override fun invoke(): Any = when (action) {
        0 -> listOf(
            RegexValidator(fragment.getString(R.string.ssid_leading_space), """^\S[\w\d\s\S]{0,}$"""),
            RequiredValidator(fragment.getString(R.string.ssid_empty))
        )
        1 -> {
            // Within the sign-in graph, setup continues to the IR device control screen. Elsewhere
            // it goes to the device list.
            if (fragment.findNavController().graph.id == R.id.signinGraph) {
                fragment.findNavController().navigate(R.id.irDeviceControlFragment)
            } else {
                fragment.findNavController().navigate(R.id.deviceListFragment)
            }
        }
        else -> listOf(
            RegexValidator(fragment.getString(R.string.password_empty), """^.{1,}${'$'}"""),
            RegexValidator(fragment.getString(R.string.password_invalid_characters), """^[\x20-\x7E]+"""),
            RegexValidator(fragment.getString(R.string.password_length), """^.{8,63}${'$'}"""),
        )
    }
}
