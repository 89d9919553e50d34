/*
 * Holds the screen's navigation arguments and view model as Lazy handles, and a binding to its
 * text input. Reading binding before it is assigned throws.
 */
package io.mirilin.ecogenie.ui.devicesettings.apmode

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import apmode.PasswordFragmentArgs
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

/** Sets the password of a gateway's AP mode. */
class APModePasswordFragment : NDBaseFragment() {
    val args = navArgs<PasswordFragmentArgs>()

    val viewModel = viewModels<APModeViewModel>()

    lateinit var binding: Binding

    class Binding(val nextInput: TextInput)
}
