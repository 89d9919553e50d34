package io.mirilin.ecogenie.ui.main.device.entry

import androidx.lifecycle.liveData

import io.mirilin.ecogenie.architecture.util.Status

import resource.Resource

fun DeviceEntryViewModel.syncGatewayInfo(
	deviceUuid: String,
) = liveData {
	// LOADING is emitted first so observers can show progress before the fetch returns.
	emit(
		Resource(Status.LOADING, null)
	)
	// SUCCESS with the stored gateway, or ERROR with the cloud's code.
	emit(
		fetchGatewaysUseCase.fetchGatewayInfo(
			deviceUuid
		)
	)
}
