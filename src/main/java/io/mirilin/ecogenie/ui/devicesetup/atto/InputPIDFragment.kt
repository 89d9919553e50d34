package io.mirilin.ecogenie.ui.devicesetup.atto

import io.mirilin.ecogenie.architecture.ui.button.FilledButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Atto setup: asks for the gateway's product id. */
class InputPIDFragment : NDBaseFragment() {
    lateinit var binding: Binding

    class Binding(val nextButton: FilledButton)
}
