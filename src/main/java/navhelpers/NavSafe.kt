package navhelpers

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import navigation.NavigationUtil

/** [NavigationUtil.navigateSafe] under the name some callers use. */
object NavSafe {
    fun navigateSafely(controller: NavController, directions: NavDirections) = NavigationUtil.navigateSafe(controller, directions)
}
