package io.mirilin.ecogenie.ui.main.account.dealers

import io.mirilin.ecogenie.architecture.ui.button.FilledButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Picks the dealer that looks after the account's devices. */
class DealerSettingFragment : NDBaseFragment() {
    /** The views; null while the fragment has none. */
    var binding: Binding? = null

    class Binding(val saveButton: FilledButton)

    /** The header's action: saves the picked dealer and leaves. */
    fun onActionClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
