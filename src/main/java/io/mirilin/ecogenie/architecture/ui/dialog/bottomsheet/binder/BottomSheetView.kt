package io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import callback.ProviderFunction
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A modal bottom sheet showing [layoutId], bound to a view model of type [VM] when shown.
 */
abstract class BottomSheetView<VM>(val context: Context) {
    abstract val layoutId: Int

    private var content: View? = null
    private var dialog: BottomSheetDialog? = null

    /** The sheet's view, inflated from [layoutId] on first use. */
    fun contentView(): View =
        content ?: LayoutInflater.from(context).inflate(layoutId, null).also { content = it }

    abstract fun bind(viewModel: VM, lifecycleOwner: LifecycleOwner)

    private var viewModel: VM? = null

    /** The view model the sheet was shown with; throws before it is shown. */
    fun requireViewModel(): VM = checkNotNull(viewModel) { "The sheet has not been shown" }

    /** Runs an event of the sheet, such as sending its control. */
    fun dispatchEvent(event: ProviderFunction) {
        event.invoke()
    }

    /** Binds [viewModel] and shows the sheet; [onDismiss] runs once it is closed. */
    fun show(viewModel: VM, lifecycleOwner: LifecycleOwner, onDismiss: () -> Unit) {
        this.viewModel = viewModel
        bind(viewModel, lifecycleOwner)
        dialog = BottomSheetDialog(context).apply {
            setContentView(contentView())
            setOnDismissListener { onDismiss() }
            show()
        }
    }

    /** Closes the sheet; [result] is what closed it (null: its own button). */
    fun dismiss(result: Any?) {
        dialog?.dismiss()
    }
}
