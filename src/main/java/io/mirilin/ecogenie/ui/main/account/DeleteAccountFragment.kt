package io.mirilin.ecogenie.ui.main.account

import android.widget.Button
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Deletes the signed-in account once the user confirms. */
class DeleteAccountFragment : NDBaseFragment() {
    /** The delete button, enabled once the user has confirmed. */
    lateinit var button: Button

    /** The user confirmed the deletion: the delete button is enabled. */
    fun onConfirm() {
        button.isEnabled = true
    }
}
