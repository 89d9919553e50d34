package attosetup

import androidx.navigation.fragment.findNavController
import callback.ProviderFunction
import io.mirilin.ecogenie.ui.devicesetup.atto.SetupAttoCheckFragment

/** What an answer to the Atto setup check does, chosen by [kind]. */
class AttoCheckAction(val fragment: SetupAttoCheckFragment, val kind: Int) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            // Yes: the check passed, back to the setup step that asked.
            1 -> fragment.findNavController().navigateUp()
            // No: the setup stops.
            2 -> fragment.requireActivity().finish()
        }
        return Unit
    }
}
