/*
 * Holds the views of the other Wi-Fi screen, looked up by id from an inflated layout through bind.
 */
package databinding

import android.view.View
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

/** View binding of `fragment_other_wifi`: the security choice, the two fields and Connect. */
class OtherWiFiBinding(
    val root: View,
    val openSecurityButton: View,
    val wpaSecurityButton: View,
    val ssidInput: TextInput,
    val passwordInput: TextInput,
    val connectButton: View,
) {
    companion object {
        /**
         * The root view itself is kept as root, and each other view is found by its id under it.
         */
        fun bind(view: View) = OtherWiFiBinding(
            view,
            view.findViewById(R.id.other_wifi_open),
            view.findViewById(R.id.other_wifi_wpa),
            view.findViewById(R.id.other_wifi_ssid),
            view.findViewById(R.id.other_wifi_password),
            view.findViewById(R.id.other_wifi_connect),
        )
    }
}
