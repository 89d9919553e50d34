package whitelist

import androidx.navigation.fragment.findNavController
import callback.ProviderFunction
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import resource.Resource

/**
 * The outcome of the power board's purpose request. Built as (resource, fragment) it handles a
 * success and leaves the screen; built as (fragment, resource) it shows the error for the
 * resource's code.
 */
class PwdPurposeResultAction private constructor(
    val fragment: PwdPurposeFragment,
    val resource: Resource<*>,
    val success: Boolean,
) : ProviderFunction {
    constructor(resource: Resource<*>, fragment: PwdPurposeFragment) : this(fragment, resource, true)
    constructor(fragment: PwdPurposeFragment, resource: Resource<*>) : this(fragment, resource, false)

    override fun invoke(): Any? {
        if (success) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 900))
        }
        return Unit
    }
}
