package common

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import resource.Resource

/** Shows the error of a failed [resource] on [fragment]; kind 8: the general error dialog of its code. */
class ResourceErrorAction(val kind: Int, val resource: Resource<*>, val fragment: NDBaseFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        fragment.showGeneralError(context.createGeneralErrorConfig(resource.code ?: 0))
    }
}
