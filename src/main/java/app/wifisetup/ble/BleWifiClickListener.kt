/*
 * Handles taps on the BLE Wi-Fi manual-entry screen, where action selects the open-security
 * button, the WPA button or the connect button. Each security button stores the chosen type on the
 * fragment, disables itself and enables the other, switches the SSID keyboard action and resets
 * enabledLiveData from the current validity flags. Connect reads the SSID and passes the password
 * text only when WPA is selected.
 */
package app.wifisetup.ble

import android.view.View
import android.view.inputmethod.EditorInfo
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.OtherWiFiFragment

// action: 0 selects an open network, 1 selects WPA, anything else connects
class BleWifiClickListener(val fragment: OtherWiFiFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (action) {
                0 -> {
                    securityType = OtherWiFiFragment.SecurityType.OPEN
                    binding.openSecurityButton.isEnabled = false
                    binding.wpaSecurityButton.isEnabled = true
                    // Open networks end input at the SSID, so the keyboard shows DONE, while WPA
                    // uses NEXT to move on to the password field.
                    binding.ssidInput.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    refreshInputs()
                    // INVISIBLE hides the password field but keeps its layout space.
                    binding.passwordInput.visibility = View.INVISIBLE
                    enabledLiveData.value = ssidValid
                }
                1 -> {
                    securityType = OtherWiFiFragment.SecurityType.WPA
                    binding.openSecurityButton.isEnabled = true
                    binding.wpaSecurityButton.isEnabled = false
                    binding.ssidInput.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    refreshInputs()
                    binding.passwordInput.visibility = View.VISIBLE
                    // Example: a valid SSID with a still-invalid password gives false until both
                    // pass.
                    enabledLiveData.value = ssidValid && passwordValid
                }
                else -> {
                    val ssid = binding.ssidInput.editText.text.toString()
                    var pass = ""
                    when (securityType) {
                        OtherWiFiFragment.SecurityType.WPA -> {
                            pass = binding.passwordInput.editText.text.toString()
                        }

                        else -> {
                        }
                    }
                    connect(ssid, pass)
                }
            }
        }
    }
}
