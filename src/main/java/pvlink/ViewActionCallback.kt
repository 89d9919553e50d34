package pvlink

import android.view.View
import android.widget.TextView
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.picker.PVModePickerViewModel

/**
 * Prepares a PV mode picker for [fragment]; kind 0 offers the fragment's modes and writes the
 * picked one to the fragment and onto [button].
 */
class ViewActionCallback(
    val fragment: PvLinkModeFragment,
    val button: View,
    val kind: Int,
) : (PVModePickerViewModel) -> Unit {
    override fun invoke(viewModel: PVModePickerViewModel) {
        when (kind) {
            0 -> {
                viewModel.options = fragment.modeOptions
                viewModel.onSelect = { mode ->
                    fragment.selectedMode = mode
                    (button as? TextView)?.text = mode
                }
            }
        }
    }
}
