package navhelper

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import navigation.NavigationUtil

/** [NavigationUtil.navigateSafe] as an extension: navigates only when the current destination has the action. */
fun NavController.navigateSafely(directions: NavDirections) = NavigationUtil.navigateSafe(this, directions)
