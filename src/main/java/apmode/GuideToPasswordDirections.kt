package apmode

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** From the AP-mode guide to the password page of gateway [deviceId]. */
class GuideToPasswordDirections(val deviceId: String) : NavDirections {
    override val actionId: Int = R.id.action_apModeGuide_to_password

    override val arguments: Bundle get() = Bundle().apply { putString("deviceId", deviceId) }
}
