package io.mirilin.ecogenie.ui.devicesetup.twsm

import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** A check page of the TWSM setup; its next button goes on to the following step. */
class SetupTWSMCheckFragment : NDBaseFragment() {
    lateinit var deviceSetupNextButton: android.view.View

    fun next() {
        findNavController().navigate(R.id.action_twsmcheck_next)
    }
}
