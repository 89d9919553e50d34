package io.mirilin.ecogenie.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.network.retrofit.ensureNDError
import io.mirilin.product.ecogenie.NDEcogenieResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Data kept in a table and refreshed from the cloud: [asLiveData] gives LOADING with the cached
 * value, then, when [shouldFetch] says so, calls the cloud ([createCall] emits one
 * [NDEcogenieResponse]), saves a successful body and follows the table as SUCCESS, or follows it
 * as ERROR with the error's code.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    abstract fun shouldFetch(data: ResultType?): Boolean

    abstract fun createCall(): LiveData<Any>

    abstract fun observeCache(): LiveData<ResultType>

    abstract suspend fun saveAccessory(accessory: RequestType)

    fun asLiveData(): LiveData<Resource<ResultType>> = liveData {
        emit(Resource(Status.LOADING, null))
        val cached = observeCache().asFlow().first()
        if (!shouldFetch(cached)) {
            emitSource(observeCache().map { Resource(Status.SUCCESS, it) })
            return@liveData
        }
        emit(Resource(Status.LOADING, cached))
        @Suppress("UNCHECKED_CAST")
        val response = createCall().asFlow().first() as NDEcogenieResponse<RequestType>
        val body = response.body
        if (response.isSuccessful && body != null) {
            withContext(Dispatchers.IO) { saveAccessory(body) }
            // A fresh query, so the saved row is read rather than the value read before the save.
            emitSource(observeCache().map { Resource(Status.SUCCESS, it) })
        } else {
            val error = response.ensureNDError()
            emitSource(observeCache().map { Resource(Status.ERROR, it, error.code, error.exception) })
        }
    }
}
