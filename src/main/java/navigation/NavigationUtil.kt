package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

object NavigationUtil {
    fun navigate(controller: NavController, directions: NavDirections) {
        controller.navigate(directions)
    }

    /** Takes [directions] only when the current destination has that action, e.g. not twice. */
    fun navigateSafe(controller: NavController, directions: NavDirections) {
        if (controller.currentDestination?.getAction(directions.actionId) != null) {
            controller.navigate(directions)
        }
    }

    /** Takes the action [actionId] with [args], first popping the back stack to [popUpToId]. */
    fun navigatePopping(controller: NavController, actionId: Int, popUpToId: Int, args: Bundle?) {
        controller.navigate(actionId, args, NavOptions.Builder().setPopUpTo(popUpToId, false).build())
    }
}
