package io.mirilin.ecogenie.ui.main.device.controlmenu.beep

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

/** The control sheet of a beep (infrared) device. */
class BeepControlViewMenu(context: Context) : BottomSheetView<BeepControlMenuViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_control_menu

    override fun bind(viewModel: BeepControlMenuViewModel, lifecycleOwner: LifecycleOwner) {}
}
