package erroraction

import callback.ProviderFunction
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import resource.Resource

/**
 * A failed request's outcome on its screen, chosen by [kind]: each shows the general error dialog
 * for the resource's code (900 when it has none).
 */
class ErrorAction(val kind: Int, val first: Any?, val second: Any?) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            // Power board channels and Atto stable connection: (fragment, resource).
            21, 25 -> showError(first as NDBaseFragment, second as Resource<*>)
            // Account entry: (resource, fragment).
            24 -> showError(second as NDBaseFragment, first as Resource<*>)
        }
        return Unit
    }

    private fun showError(fragment: NDBaseFragment, resource: Resource<*>) {
        fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 900))
    }
}
