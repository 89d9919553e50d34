package navutil

import android.os.Bundle
import androidx.navigation.NavController

object NavigationUtil {
    /**
     * Takes the action [actionId] with [args] only when the current destination has it, so a
     * second tap after the screen already moved on does nothing instead of throwing.
     */
    fun safeNavigate(controller: NavController, actionId: Int, args: Bundle?) {
        if (controller.currentDestination?.getAction(actionId) != null) {
            controller.navigate(actionId, args)
        }
    }
}
