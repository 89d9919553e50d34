/*
 * Dialog callback for the cloud Wi-Fi pages that either returns to Wi-Fi scanning or retries the
 * connection. It ignores the dialog's arguments.
 */
package app.wifisetup.cloud

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment

// action picks which dialog callback this instance performs: 0 on either cloud Wi-Fi page, else on
// OtherWiFiFragment
class CloudWifiDialogCallback(val fragment: NDBaseFragment, val action: Int) :
    (Int, DialogActionType, String?) -> Unit {
    override fun invoke(which: Int, type: DialogActionType, password: String?) {
        with(fragment) {
            // Any action other than 0 casts the fragment to OtherWiFiFragment before calling
            // reconnect, so it needs that fragment type.
            when (action) {
                0 -> {
                    // Reads uuid from the fragment's arguments and forwards it under the same key
                    // to the scanning destination. fromBundle throws if the arguments lack a
                    // non-null uuid.
                    fragment.findNavController().navigate(
                        R.id.wifiScanningFragment,
                        bundleOf(
                            "uuid" to CloudWifiFragmentArgs.fromBundle(requireArguments()).uuid
                        )
                    )
                }
                else -> {
                    (fragment as OtherWiFiFragment).reconnect()
                }
            }
        }
    }
}
