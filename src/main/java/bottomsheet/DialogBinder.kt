package bottomsheet

import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

/**
 * A bottom sheet paired with the view model it is bound to; [onShown] runs once it is up.
 */
class DialogBinder<VM>(
    val view: BottomSheetView<VM>,
    val viewModel: VM,
    val onShown: () -> Unit,
) {
    fun show(lifecycleOwner: LifecycleOwner, onDismiss: () -> Unit) {
        view.show(viewModel, lifecycleOwner, onDismiss)
        onShown()
    }
}
