/*
 * Navigation directions from the dealer list to a dealer's detail, carrying the gateway, dealer
 * id, name and pid as string arguments.
 */
package dealerdirections

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** From the dealer list to the dealer of gateway [gatewayUuid]. */
class ToDealerDetailDirection(val gatewayUuid: String, val dealerId: String?, val name: String, val pid: String) : NavDirections {
    override val actionId: Int = R.id.action_dealerList_to_detail

    /**
     * Built anew on each read, and dealerId may be put as null.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("gatewayUuid", gatewayUuid)
            putString("dealerId", dealerId)
            putString("name", name)
            putString("pid", pid)
        }
}
