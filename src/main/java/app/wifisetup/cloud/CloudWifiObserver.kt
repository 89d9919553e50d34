/*
 * Observer for the cloud Wi-Fi screen, where action selects what it reacts to: a one-shot
 * connection event, SSID validity, password validity or the connect button's enabled state. A
 * connection result is dispatched on its resource status to a posted navigation, a posted error
 * action, a retry dialog, or nothing.
 */
package app.wifisetup.cloud

import androidx.lifecycle.Observer
import common.ResourceErrorAction
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment
import resource.Event
import resource.Resource

// action picks which observer this instance performs
class CloudWifiObserver(val fragment: OtherWiFiFragment, val action: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (action) {
            0 -> {
                // Nothing happens when getContentIfNotHandled yields null.
                val resource = (t as Event<*>).getContentIfNotHandled() as Resource<*>?
                if (resource != null) {
                    // Branches follow the declaration order of the resource status
                    when (resource.status.ordinal) {
                        // Posts action 1, which navigates onward based on the current graph.
                        0 -> fragment.post(CloudWifiFragmentAction(fragment, 1))
                        1 -> fragment.post(ResourceErrorAction(8, resource, fragment))
                        2 -> {
                            // The dialog's callback retries through the fragment's reconnect.
                            fragment.showDialog(
                                alertCode = 0,
                                showOnce = false,
                                showOnceTime = 60000L,
                                message = fragment.getString(R.string.b412),
                                callback = CloudWifiDialogCallback(fragment, 1),
                            )
                        }
                        3 -> {
                        }
                    }
                }
            }
            1 -> {
                val value = t as Boolean
                fragment.ssidValid = value
                // A disabled open button means open security is selected, so SSID validity is
                // enough; otherwise the password must also be valid. Example: SSID valid, WPA
                // selected and password invalid gives false.
                fragment.ssidEnabledLiveData.value =
                    value and (!fragment.binding.openSecurityButton.isEnabled or fragment.passwordValid)
            }
            2 -> {
                val value = t as Boolean
                fragment.passwordValid = value
                // This branch combines with ssidValid without checking the security type.
                fragment.ssidEnabledLiveData.value = value && fragment.ssidValid
            }
            else -> fragment.binding.connectButton.isEnabled = t as Boolean
        }
    }
}
