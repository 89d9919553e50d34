package io.mirilin.ecogenie.ui.main.device.entry

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.AirConRing
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.toControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterControlConfig

import kotlinx.coroutines.launch

/**
 * Sends the control command that belongs to the clicked view and shows the
 * response code when the device rejects it.
 */
fun dispatchControlClickAction(fragment: DeviceEntryFragment, view: View, info: DeviceInfo) {
	// Only these four view ids send a command. Any other id does nothing. Each command runs in the
	// fragment's lifecycleScope, so it is cancelled when that lifecycle is destroyed.
	when (view.id) {
		R.id.bathAutoButton -> fragment.lifecycleScope.launch {
			// The selected state is read as the target state: selected sends BATH_AUTO_ON.
			val response = if ((view as ImageView).isSelected) fragment.viewModel.controlDevice2(info.deviceUuid, NDEcocuteControlConfig.BATH_AUTO_ON) else fragment.viewModel.controlDevice2(info.deviceUuid, NDEcocuteControlConfig.BATH_AUTO_OFF)
			if(!response.isSuccessful)
				DeviceDialogText.showError(fragment, response.code)
		}
		R.id.airConRing -> fragment.lifecycleScope.launch {
			// isOn is read as the current state, so the opposite command is sent.
			val response = if ((view as AirConRing).isOn) fragment.viewModel.controlDevice2(info.deviceUuid, NDAirConControlConfig.BASIC_OFF) else fragment.viewModel.controlDevice2(info.deviceUuid, NDAirConControlConfig.BASIC_ON)
			if (!response.isSuccessful)
				DeviceDialogText.showError(fragment, response.code)
		}
		R.id.beepPowerButton -> fragment.lifecycleScope.launch {
			// Casting to the nullable type lets null through, but dashboard info of another
			// non-null type throws ClassCastException.
			val response = if ((view as ImageView).isSelected) {
				// Falls back to a default configuration when no dashboard info is available
				val config = (info.latestDashboardInfo as NDBeepDashboardInfo?)
					?.toControlConfig(NDBeepControls.OperationStatus.ON)
					?: NDBeepControlConfig(
						NDBeepControls.OperationStatus.ON,
						NDBeepControls.OperationMode.AC,
						"25",
						NDBeepControls.AirFlowRate.Level2
					)
				fragment.viewModel.controlDevice2(info.deviceUuid, config)
			} else {
				// This mirrors the ON branch: the same fallback values, with OFF as the operation
				// status.
				val config = (info.latestDashboardInfo as NDBeepDashboardInfo?)
					?.toControlConfig(NDBeepControls.OperationStatus.OFF)
					?: NDBeepControlConfig(
						NDBeepControls.OperationStatus.OFF,
						NDBeepControls.OperationMode.AC,
						"25",
						NDBeepControls.AirFlowRate.Level2
					)
				fragment.viewModel.controlDevice2(info.deviceUuid, config)
			}
			// Nothing is shown on success. Only a failure shows its response code.
			if (!response.isSuccessful)
				DeviceDialogText.showError(fragment, response.code)
		}
		// The floor heater view is also an AirConRing, so the cast fails if the layout uses
		// another view type.
		R.id.floorHeaterRing -> fragment.lifecycleScope.launch {
			val response = if ((view as AirConRing).isOn) fragment.viewModel.controlDevice2(info.deviceUuid, NDFloorHeaterControlConfig.BASIC_OFF) else fragment.viewModel.controlDevice2(info.deviceUuid, NDFloorHeaterControlConfig.BASIC_ON)
			if(!response.isSuccessful)
				DeviceDialogText.showError(fragment, response.code)
		}
	}
}
