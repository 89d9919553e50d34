package whitelist

import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdPurposeFragment

/** Callbacks of the power board's purpose screen, chosen by [kind]. */
class PwdPurposeCallback(val fragment: PwdPurposeFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The request's loading timed out: shown as a network error (903).
            3 -> fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(903))
        }
    }
}
