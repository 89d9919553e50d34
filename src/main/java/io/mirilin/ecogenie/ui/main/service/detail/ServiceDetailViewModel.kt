package io.mirilin.ecogenie.ui.main.service.detail

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.ui.callback.ErrorObserverWrapper
import app.ui.callback.LambdaDispatcher
import app.ui.dispatch.ActionCallback
import detail.MediatorForwarder
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.services.ServiceRepository
import io.mirilin.ecogenie.ui.main.service.ServiceBaseViewModel
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import resource.Event
import resource.Resource

/** State of a service's detail and permission pages. */
class ServiceDetailViewModel(application: Application) : ServiceBaseViewModel(application) {
    /** Where the page's data comes from: the store's [repository], set when the page is built. */
    class Source(var repository: Any? = null)

    val serviceBinding = Source()

    /** The uuid of the service the detail page shows. */
    val serviceUuid = MutableLiveData<String>()

    /**
     * The shown service as an Event of a Resource: fetched for each [serviceUuid] (LambdaDispatcher
     * kind 12), and again once an activation succeeds (ActionCallback kind 1).
     */
    @Suppress("UNCHECKED_CAST")
    val detail = MediatorLiveData<Any?>().also { detail ->
        detail.addSource(serviceUuid.switchMap { LambdaDispatcher(this, 12)(it) as LiveData<Any?> }, ErrorObserverWrapper(16, MediatorForwarder(detail)))
    }

    /** A service tapped on the page, to be opened once. */
    val openService = MutableLiveData<Event<NDServiceV2>>()

    /** Permission id to whether the user grants it. */
    val permissions = mutableMapOf<String, Boolean>()

    fun onServiceClick(view: View, service: NDServiceV2) {
        openService.value = Event(service)
    }

    fun setPermission(id: String, accept: Boolean) {
        permissions[id] = accept
    }

    /** Subscribes the user to [service] through the store's repository, then fetches its detail again. */
    fun activate(service: NDServiceV2) {
        val activation = liveData {
            val response = (serviceBinding.repository as ServiceRepository).storeService.activateService(service.uuid)
            val status = if (response.isSuccessful) Status.SUCCESS else Status.ERROR
            emit(Event(Resource(status, null, response.ndError?.code, response.exception)))
        }
        detail.addSource(activation, ErrorObserverWrapper(ActionCallback(1, service.uuid, detail, this)))
    }
}
