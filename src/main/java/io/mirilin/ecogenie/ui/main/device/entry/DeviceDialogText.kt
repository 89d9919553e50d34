package io.mirilin.ecogenie.ui.main.device.entry

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryAdapter
import io.mirilin.ecogenie.ui.main.device.entry.component.EmptyStateRecyclerView

/** The device tab's dialogs and texts, and the showing of its list. */
object DeviceDialogText {
    /** Tells that the cloud refused a command, with its [code]. */
    fun showError(fragment: DeviceEntryFragment, code: Int) {
        fragment.showDialog(
            code,
            title = fragment.getString(R.string.dialog_title_control_failed),
            message = fragment.getString(R.string.dialog_msg_control_failed, code),
            leftButton = DialogButton(fragment.getString(R.string.ok)),
        )
    }

    /** Tells that the user may not control the device. */
    fun showForbiddenDialog(fragment: DeviceEntryFragment) {
        fragment.showDialog(
            403,
            title = fragment.getString(R.string.dialog_title_control_forbidden),
            message = fragment.getString(R.string.dialog_msg_control_forbidden),
            leftButton = DialogButton(fragment.getString(R.string.ok)),
        )
    }

    /** Shows the devices of [list] in [view], then runs [onShown]. */
    fun bindDeviceList(view: EmptyStateRecyclerView, onShown: () -> Unit, list: List<*>) {
        (view.adapter as DeviceEntryAdapter).submitList(list.filterIsInstance<DeviceInfo>()) { onShown() }
    }

    /** The title of the confirmation to delete [deviceInfo]. */
    fun title(deviceInfo: DeviceInfo, fragment: DeviceEntryFragment): String =
        fragment.getString(R.string.dialog_title_delete_device)

    /** The message of the confirmation to delete [deviceInfo]. */
    fun message(deviceInfo: DeviceInfo, fragment: DeviceEntryFragment): String =
        fragment.getString(R.string.dialog_msg_delete_device, deviceInfo.deviceName)
}
