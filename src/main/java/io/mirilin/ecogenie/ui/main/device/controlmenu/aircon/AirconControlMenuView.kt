package io.mirilin.ecogenie.ui.main.device.controlmenu.aircon

import android.content.Context
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

/** The control sheet of an air conditioner. */
class AirconControlMenuView(context: Context) : BottomSheetView<AirconControlMenuViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_control_menu

    /** Sends the picked settings; enabled once they differ from the device's. */
    lateinit var send: Button

    override fun bind(viewModel: AirconControlMenuViewModel, lifecycleOwner: LifecycleOwner) {}
}
