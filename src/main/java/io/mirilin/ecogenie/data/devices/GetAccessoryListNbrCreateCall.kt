package io.mirilin.ecogenie.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.ecogenie.network.retrofit.ensureNDError
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessory

suspend fun getAccessoryListNbrCreateCall(scope: LiveDataScope<Any>, repository: HemsDeviceRepository, uuid: String) {
	val response = repository.deviceService.getAccessory(uuid)
	if (response.isSuccessful) {
		// A successful response is emitted as it came; only a body is saved.
		scope.emit(response)
	} else {
		scope.emit(NDEcogenieResponse<NDAccessory<*>>(response.ensureNDError().exception))
	}
}

/** The createCall block of [AccessoryDataSource]: fetches the accessory [uuid]. */
fun accessoryLiveDataBlock(repository: HemsDeviceRepository, uuid: String): suspend LiveDataScope<Any>.() -> Unit =
	{ getAccessoryListNbrCreateCall(this, repository, uuid) }
