/*
 * Runs the action for one chosen device settings menu entry when invoked as a ProviderFunction,
 * choosing the branch by the entry's ordinal. Depending on that branch, it navigates to the device
 * model screen, syncs gateway info, opens a delete confirmation dialog, or refetches the device
 * list. Each LiveData result is observed on the fragment's viewLifecycleOwner through an
 * ErrorObserverWrapper, so invoke must run while the fragment's view exists.
 */
package io.mirilin.ecogenie.ui.main.device.entry

import androidx.navigation.fragment.findNavController
import devicelist.SyncResultCallback
import app.ui.callback.ErrorObserverWrapper
import navigation.NavigationUtil
import callback.ProviderFunction
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.button.AlertActionButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.settingmenu.data.SettingMenuItem
import directions.DeviceModelNavDirections
import devicelist.FragmentCallback
import devicelist.FragmentClickListener

/**
 * Holds the chosen entry and its target device; the fragment supplies navigation, the view model,
 * the lifecycle owner and dialogs.
 */
class DeviceSettingMenuAction(
    val menuItem: SettingMenuItem,
    val deviceUuid: String,
    val deviceInfo: DeviceInfo,
    val fragment: DeviceEntryFragment,

    ) : ProviderFunction {
    /**
     * Ordinals with no branch, such as 2, 3, 5 and 6, reach else and do nothing.
     */
    override fun invoke() {
        // Dispatches on the position of the selected menu entry
        when (menuItem.ordinal) {
            0 -> {
                val directions = DeviceModelNavDirections(
                    deviceUuid,
                    null,
                    deviceInfo.deviceModel,
                    0
                )
                NavigationUtil.navigate(fragment.findNavController(), directions)
            }

            1 -> {
                // Takes the uuid from deviceInfo, not the deviceUuid parameter, and hands that
                // same value to the callback.
                val uuid = deviceInfo.deviceUuid
                fragment.viewModel().syncGatewayInfo(uuid).observe(
                    fragment.viewLifecycleOwner,
                    ErrorObserverWrapper(13, SyncResultCallback(13, fragment, uuid)))
            }

            4 -> {
                // Starts the same sync as ordinal 1 but uses the deviceUuid parameter and a
                // FragmentCallback with code 0.
                fragment.viewModel().syncGatewayInfo(deviceUuid).observe(fragment.viewLifecycleOwner,
                    ErrorObserverWrapper(13, FragmentCallback(fragment, 0)))
            }
            7 -> {
                // This only opens the confirmation dialog; the delete action sits in the
                // destructive button's onClick.
                fragment.showDialog(
                    1001,
                    NDDialog.Type.HORIZONTAL_ACTION,
                    DeviceDialogText.title(deviceInfo, fragment),
                    DeviceDialogText.message(deviceInfo, fragment),
                    DialogButton(
                        fragment.getString(R.string.delete_now),
                        AlertActionButton.ActionStyle.DESTRUCTIVE,
                    ).apply { onClick = FragmentClickListener(fragment, 7) },
                    DialogButton(fragment.getString(R.string.cancel), null),
                )
            }
            8 -> {
                // Refetches devices through the use case; FragmentCallback with code 2 handles the
                // result.
                fragment.viewModel().deviceUseCase.fetchDevices().observe(
                    fragment.viewLifecycleOwner,
                    ErrorObserverWrapper(13, FragmentCallback(fragment, 2)),
                )
            }
            else -> {}
        }
    }
}
