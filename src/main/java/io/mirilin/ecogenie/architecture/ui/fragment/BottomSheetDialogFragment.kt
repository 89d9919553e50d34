/*
 * Base of screens shown as a bottom sheet: onCreateView inflates the subclass's layout,
 * onViewCreated shows the queued sheets of the screen's sequence in turn, and the helpers show an
 * NDDialog at once.
 */
package io.mirilin.ecogenie.architecture.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.DialogSequenceViewModel
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog

/**
 * A screen shown as a bottom sheet, or in place when hosted by a container: its view is
 * [getLayoutResId]; it shows the app's dialogs and, one at a time, the sheets of its dialog
 * sequence.
 */
abstract class BottomSheetDialogFragment :
    com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    abstract fun getLayoutResId(): Int

    abstract fun getMenuResId(): Int?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sequence = getDialogSequenceViewModel()
        // Tied to the view's lifecycle; a null entry shows nothing.
        sequence.current.observe(viewLifecycleOwner) { dialog ->
            dialog?.binder?.show(viewLifecycleOwner) {
                dialog.onDismissed()
                // Without this the sequence keeps the closed entry as current, so later queued
                // sheets never come up.
                sequence.next()
            }
        }
    }

    /**
     * Scoped to this fragment, so each call returns the same sequence while the fragment lives.
     */
    fun getDialogSequenceViewModel(): DialogSequenceViewModel =
        ViewModelProvider(this)[DialogSequenceViewModel::class.java]

    fun showErrorDialog(config: DialogConfig?) {
        // A null config shows nothing.
        config?.let { NDDialog(requireContext(), it).show() }
    }

    fun showWarningDialog(dialogId: Int, title: String, message: String, leftButton: DialogButton) {
        // Only the primary button is set, so the dialog shows one button, which runs leftButton's
        // handlers with dialogId.
        NDDialog(
            requireContext(),
            DialogConfig(dialogId, NDDialog.Type.HORIZONTAL_ACTION, title = title, message = DialogMessage(message), primaryButton = leftButton),
        ).show()
    }
}
