package pwdboard

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** From a board's detail to its circuits' page for [deviceId], at the day of [timestamp]. */
class PWDBoardDetailDirections(val deviceId: String, val timestamp: Long) : NavDirections {
    override val actionId: Int = R.id.action_pwdBoardDetail_to_channels

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("deviceId", deviceId)
            putLong("timestamp", timestamp)
        }
}
