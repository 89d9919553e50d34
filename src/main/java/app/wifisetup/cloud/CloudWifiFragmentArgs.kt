/*
 * Navigation arguments holding the required uuid. fromBundle reads them from a Bundle and rejects
 * a missing or null entry.
 */
package app.wifisetup.cloud

import android.os.Bundle
import androidx.navigation.NavArgs

data class CloudWifiFragmentArgs(val uuid: String) : NavArgs {
    // Printed under the destination's args name
    override fun toString(): String = "OtherWiFiFragmentArgs(uuid=$uuid)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CloudWifiFragmentArgs {
            // Sets the class loader before reading, so the bundle unparcels its entries with the
            // app's classes.
            bundle.setClassLoader(CloudWifiFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("uuid")) {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle with "uuid" present but null passes the key check and fails here.
            val uuid = bundle.getString("uuid")
                ?: throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
            return CloudWifiFragmentArgs(uuid)
        }
    }
}
