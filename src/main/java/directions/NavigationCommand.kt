package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** From the biometrics setting on to the main screen. */
class NavigationCommand : NavDirections {
    override val actionId: Int = R.id.action_setBiometric_to_main

    override val arguments: Bundle = Bundle()
}
