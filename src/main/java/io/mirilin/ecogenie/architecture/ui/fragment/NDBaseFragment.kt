package io.mirilin.ecogenie.architecture.ui.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callback.ProviderFunction
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.architecture.ui.dialog.DialogContents
import io.mirilin.ecogenie.architecture.ui.dialog.DialogSequenceViewModel
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog

/**
 * Base of the app's fragments: shows the app's dialogs.
 */
open class NDBaseFragment : Fragment() {

    /** The sheets this screen shows one at a time, in the order they were queued. */
    fun dialogSequenceViewModel(): DialogSequenceViewModel =
        ViewModelProvider(this)[DialogSequenceViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sequence = dialogSequenceViewModel()
        sequence.current.observe(viewLifecycleOwner) { dialog ->
            dialog?.binder?.show(viewLifecycleOwner) {
                dialog.onDismissed()
                sequence.next()
            }
        }
    }

    /** Shows a dialog with id [id], [leftButton] as its main button and [rightButton] beside it. */
    fun showDialog(
        id: Int,
        type: NDDialog.Type = NDDialog.Type.HORIZONTAL_ACTION,
        title: String? = null,
        message: String? = null,
        leftButton: DialogButton? = null,
        rightButton: DialogButton? = null,
    ): NDDialog {
        val config = DialogConfig(id, type, null, title, DialogMessage(message), leftButton, rightButton)
        return NDDialog(requireContext(), config).also { it.show() }
    }

    /** Shows the dialog [config] describes. */
    fun showDialog(config: DialogConfig): NDDialog = NDDialog(requireContext(), config).also { it.show() }

    private var loadingDialog: Dialog? = null

    /** Shows the loading dialog [dialogId] until [dismissLoading] or [runAction] closes it. */
    fun showLoading(dialogId: Int) {
        showLoadingDialog(this, dialogId, false, null, null, null, null, 0)
    }

    /** Closes the loading dialog, then runs [then] when one is given. */
    fun dismissLoading(then: ProviderFunction?) {
        loadingDialog?.dismiss()
        loadingDialog = null
        then?.invoke()
    }

    /** Closes the loading dialog and runs [action], the outcome the dialog waited for. */
    fun runAction(action: ProviderFunction) {
        dismissLoading(action)
    }

    /** Shows [config] as the app's dialog; a null config shows nothing. */
    fun showGeneralError(config: DialogConfig?) {
        config?.let { NDDialog(requireContext(), it).show() }
    }

    companion object {
        /**
         * Asks for a text in dialog [dialogId] titled [title]; [button] gets the typed text when
         * tapped.
         */
        fun showInputDialog(fragment: NDBaseFragment, dialogId: Int, title: String, button: DialogButton, contents: DialogContents) {
            val context = fragment.requireContext()
            val field = EditText(context).apply {
                hint = contents.hint
                filters = contents.filters
            }
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(contents.message)
                .setView(field)
                .setPositiveButton(button.text) { _, _ ->
                    button.click(dialogId, DialogActionType.POSITIVE_BUTTON_CLICK, field.text.toString())
                }
                .show()
        }

        /**
         * Shows [fragment]'s loading dialog, with [message] when given, in place of any earlier one.
         * When [timeoutMs] passes with the dialog still up, it closes and [onTimeout] runs;
         * [onCancel] runs when the user cancels a [cancelable] one. [defaults] is the caller's mask
         * of defaulted arguments and is not read.
         */
        fun showLoadingDialog(
            fragment: NDBaseFragment,
            dialogId: Int,
            cancelable: Boolean,
            timeoutMs: Long?,
            message: String?,
            onTimeout: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            defaults: Int,
        ) {
            val context = fragment.requireContext()
            fragment.loadingDialog?.dismiss()
            val dialog = AlertDialog.Builder(context)
                .setView(ProgressBar(context))
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener { onCancel?.invoke() }
                .show()
            fragment.loadingDialog = dialog
            if (timeoutMs != null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (fragment.loadingDialog === dialog) {
                        fragment.dismissLoading(null)
                        onTimeout?.invoke()
                    }
                }, timeoutMs)
            }
        }
    }
}
