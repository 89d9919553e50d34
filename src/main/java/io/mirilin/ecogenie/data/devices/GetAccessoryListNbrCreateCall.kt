package io.mirilin.ecogenie.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.ecogenie.network.retrofit.ensureNDError
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGateways

suspend fun getAccessoryListNbrCreateCall(scope: LiveDataScope<Any>, repository: HemsDeviceRepository) {
	val response = repository.deviceService.getGateways()
	if (response.isSuccessful) {
		// A successful response with no body is emitted as an empty gateway list, not as an error.
		val gateways = response.body ?: NDGateways(listOf())
		scope.emit(NDEcogenieResponse(gateways))
	} else {
		scope.emit(NDEcogenieResponse<NDGateways>(response.ensureNDError().exception))
	}
}
