/*
 * Navigation directions that carry a service and its uuid to the destination of actionId.
 */
package servicepage

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** Opens the detail of [service] through the action [actionId]. */
class ServiceDetailDirections(
    val serviceUuid: String,
    val service: NDServiceV2,
    override val actionId: Int,
) : NavDirections {
    /**
     * A new Bundle is built on each read; bundleOf throws if service is a type a Bundle cannot
     * hold.
     */
    override val arguments: Bundle
        get() = bundleOf("serviceUuid" to serviceUuid, "service" to service)
}
