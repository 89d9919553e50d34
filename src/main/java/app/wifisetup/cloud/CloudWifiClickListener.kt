/*
 * Handles taps on the cloud Wi-Fi manual-entry screen, where action picks open security, WPA
 * security or connect. Both security branches store the type, swap which button is enabled and set
 * the SSID keyboard action. They then restart the input method so the change takes effect and
 * update ssidEnabledLiveData. Connect requires the fragment's uuid argument, sends the SSID and
 * password through the view model's repository, and observes the result with the fragment's
 * observer under the view lifecycle owner.
 */
package app.wifisetup.cloud

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment

// action: 0 selects an open network, 1 selects WPA, anything else connects
class CloudWifiClickListener(val fragment: OtherWiFiFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (action) {
                0 -> {
                    securityType = OtherWiFiFragment.SecurityType.OPEN
                    binding.openSecurityButton.isEnabled = false
                    binding.wpaSecurityButton.isEnabled = true
                    binding.ssidInput.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    // A changed imeOptions on a focused field does not reach an open keyboard
                    // until restartInput makes it re-read the editor. When no view has focus,
                    // nothing is restarted.
                    requireActivity().currentFocus?.let { currentFocus ->
                        val inputMethodManager =
                            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.restartInput(currentFocus)
                    }
                    binding.passwordInput.visibility = View.INVISIBLE
                    // For open networks, SSID validity alone decides whether submitting is
                    // enabled.
                    ssidEnabledLiveData.value = ssidValid
                }
                1 -> {
                    securityType = OtherWiFiFragment.SecurityType.WPA
                    binding.openSecurityButton.isEnabled = true
                    binding.wpaSecurityButton.isEnabled = false
                    binding.ssidInput.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    requireActivity().currentFocus?.let { currentFocus ->
                        val inputMethodManager =
                            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.restartInput(currentFocus)
                    }
                    binding.passwordInput.visibility = View.VISIBLE
                    ssidEnabledLiveData.value = ssidValid && passwordValid
                }
                else -> {
                    try {
                        // A null uuid throws IllegalArgumentException here. The exception is
                        // caught below, so no connection is attempted and only the stack trace is
                        // printed.
                        requireNotNull(args.uuid)
                        viewModel.repository
                            .connectWifi(
                                uuid = args.uuid,
                                ssid = binding.ssidInput.editText.text.toString(),
                                password = when (securityType) {
                                    // Open networks send an empty password even when the hidden
                                    // field still holds text.
                                    OtherWiFiFragment.SecurityType.WPA -> binding.passwordInput.editText.text.toString()
                                    else -> ""
                                },
                            )
                            .observe(viewLifecycleOwner, observer)
                    } catch (iae: IllegalArgumentException) {
                        iae.printStackTrace()
                    }
                }
            }
        }
    }
}
