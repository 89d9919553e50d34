package io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.ecogenie.architecture.util.Status
import resource.Resource
import smalia.SmaliaRepository

/** Fetches the Smalia devices reached through some IR controllers. */
class FetchSmaliaDevicesUseCase(private val repository: SmaliaRepository) {
    /** LOADING, then the devices behind [macs] or the error. */
    fun fetch(macs: List<String>): LiveData<Resource<List<String>>> = liveData {
        emit(Resource(Status.LOADING, null))
        val response = repository.devices(macs)
        emit(
            if (response.isSuccessful) {
                Resource(Status.SUCCESS, response.body)
            } else {
                Resource(Status.ERROR, null, response.ndError?.code, response.exception)
            },
        )
    }
}
