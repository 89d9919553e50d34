package io.mirilin.ecogenie.ui.devicesetup.atto

import callback.ProviderFunction
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** A check during Atto gateway setup, answered in a dialog. */
class SetupAttoCheckFragment : NDBaseFragment() {
    /** Runs what the dialog's answer leads to. */
    fun handleDialogAction(action: ProviderFunction) {
        action()
    }

    /** Leaves the check: the setup goes on from the activity. */
    fun done() {
        activity?.finish()
    }
}
