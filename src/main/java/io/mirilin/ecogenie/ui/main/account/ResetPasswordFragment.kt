package io.mirilin.ecogenie.ui.main.account

import io.mirilin.ecogenie.architecture.ui.button.FilledButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Changes the signed-in account's password. */
class ResetPasswordFragment : NDBaseFragment() {
    lateinit var binding: Binding

    class Binding(val btnConfirm: FilledButton)

    /** Whether the new password is ready to be sent. */
    var updateRequested = false
        private set

    fun prepared2UpdatePassword() {
        updateRequested = true
    }
}
