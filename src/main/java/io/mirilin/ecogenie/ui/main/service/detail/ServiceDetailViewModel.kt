package io.mirilin.ecogenie.ui.main.service.detail

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import resource.Event

/** State of a service's detail and permission pages. */
class ServiceDetailViewModel : ViewModel() {
    /** Where the page's data comes from: the store's [repository], set when the page is built. */
    class Source(var repository: Any? = null)

    val serviceBinding = Source()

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
}
