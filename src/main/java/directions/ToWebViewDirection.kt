/*
 * Navigation directions to the in-app web view, passing the page address as the url argument.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** To the in-app web page [url]. */
class ToWebViewDirection(val url: String) : NavDirections {
    override val actionId: Int = R.id.action_to_web_view

    override val arguments: Bundle get() = Bundle().apply { putString("url", url) }
}
