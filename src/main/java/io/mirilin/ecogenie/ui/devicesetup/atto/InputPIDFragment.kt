package io.mirilin.ecogenie.ui.devicesetup.atto

import io.mirilin.ecogenie.architecture.ui.button.FilledButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

/** Atto setup: asks for the gateway's product id. */
class InputPIDFragment : NDBaseFragment() {
    lateinit var binding: Binding

    class Binding(val nextButton: FilledButton, val nextInput: TextInput)

    /** The product id last checked, and whether it passed. */
    var validatedPid: Pair<String, Boolean>? = null
        private set

    /** Checks [pid] against the product-id rule. */
    fun validate(pid: String) {
        validatedPid = pid to Regex("[\\w\\d]{16,17}$").containsMatchIn(pid)
    }
}
