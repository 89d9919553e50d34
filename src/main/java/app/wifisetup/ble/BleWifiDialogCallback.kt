/*
 * Dialog callback for the BLE Wi-Fi setup screen, chosen by action. It connects the fragment's BLE
 * device with the password from the dialog, leaves the flow, or closes the screen.
 */
package app.wifisetup.ble

import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment

// action picks which dialog callback this instance performs
class BleWifiDialogCallback(val fragment: WiFiSettingBleFragment, val action: Int) :
    (Int, DialogActionType, String?) -> Unit {
    override fun invoke(which: Int, type: DialogActionType, password: String?) {
        with(fragment) {
            when (action) {
                0 -> {
                    // The connection is skipped when the fragment holds no device or the dialog
                    // returned no password.
                    bleDevice?.let { device -> if (password != null) connect(device.address(), password) }
                }
                1 -> {
                    // Outside the sign-in graph the host activity finishes. Inside it, setup
                    // continues at the device category list.
                    if (findNavController().graph.id != R.id.signinGraph) {
                        activity?.finish()
                    } else {
                        findNavController().navigate(R.id.deviceCategoryColumnFragment)
                    }
                }
                else -> {
                    closeScreen()
                }
            }
        }
    }
}
