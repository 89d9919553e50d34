package fragmentaction

import callback.ProviderFunction
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesettings.brouteId.BrouteIdFragment
import resource.Resource

/** An outcome of a request on its screen, chosen by [kind]. */
class FragmentActionRunnable(val fragment: Any, val resource: Resource<*>?, val kind: Int) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            // The B-route id was not saved: the general error for the code (900 when none).
            1 -> {
                val brouteIdFragment = fragment as BrouteIdFragment
                brouteIdFragment.showGeneralError(brouteIdFragment.requireContext().createGeneralErrorConfig(resource?.code ?: 900))
            }
        }
        return Unit
    }
}
