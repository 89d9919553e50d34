package signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import callback.ProviderFunction
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.signin.signin.SignInFragment
import navigation.NavigationUtil
import resource.Resource

/**
 * The outcome of a sign-in, chosen by [kind]: 0 (success) goes home, 1 (error) shows the error
 * for the resource's code (900 when it has none).
 */
class SignInResultAction(val resource: Resource<*>, val fragment: SignInFragment, val kind: Int) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> NavigationUtil.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.action_redirectHome))
            1 -> fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 900))
        }
        return Unit
    }
}
