package callbacks

import callback.ProviderFunction
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import resource.Resource

/**
 * A failed request's outcome on its screen, chosen by [kind]: each shows the general error dialog
 * for the resource's code (900 when it has none).
 */
class FragmentResultAction(val kind: Int, val first: Any?, val second: Any?) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            // Wi-Fi setting on the cloud path: (resource, fragment).
            9 -> showError(second as NDBaseFragment, first as Resource<*>)
            // Sign-in entry, account deletion and biometric setup: (fragment, resource).
            10, 18, 22 -> showError(first as NDBaseFragment, second as Resource<*>)
        }
        return Unit
    }

    private fun showError(fragment: NDBaseFragment, resource: Resource<*>) {
        fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 900))
    }
}
