/*
 * Emits the gateway stored for a UUID once, when the LiveData is first observed.
 */
package io.mirilin.ecogenie.ui.main.device.entry

import androidx.lifecycle.liveData

fun DeviceEntryViewModel.getGateway(
	deviceUuid: String,
) = liveData {
	emit(
		fetchGatewaysUseCase.deviceRepository.gatewayDao.getGateway(deviceUuid)
	)
}
