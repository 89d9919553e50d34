package account

import callback.ProviderFunction
import io.mirilin.ecogenie.ui.main.account.DeleteAccountFragment

/** Actions of the account deletion screen, chosen by [kind]. */
class DeleteAccountAction(val fragment: DeleteAccountFragment, val kind: Int) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            // The account is gone: close the screens that belonged to it.
            1 -> fragment.requireActivity().finish()
        }
        return Unit
    }
}
