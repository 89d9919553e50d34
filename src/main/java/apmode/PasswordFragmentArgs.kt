package apmode

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the AP-mode password page: the gateway [deviceId]. */
class PasswordFragmentArgs(val deviceId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PasswordFragmentArgs(requireNotNull(bundle.getString("deviceId")))
    }
}
