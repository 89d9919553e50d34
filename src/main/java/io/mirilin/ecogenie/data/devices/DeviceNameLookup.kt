package io.mirilin.ecogenie.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * Looks up the name of the gateway whose uuid is [label] in the device database of [repository].
 */
class DeviceNameLookup(val repository: DeviceRepository, val label: String) {
    /** The stored name, or null when no such gateway is stored. */
    fun lookup(): LiveData<String?> = liveData {
        emit(repository.gatewayDao.getGateway(label)?.name)
    }
}
