/*
 * Turns clicks on a service list item into one-shot LiveData events for the UI, picking the event
 * from the id of the clicked view and the service's enabled state. Each stream wraps its value in
 * an Event. Every send uses postValue, so callers may be on any thread, and observers receive the
 * value on the main thread. postActivateUrl builds the activation page URL for the subscribe
 * button and is also public for other callers.
 */
package io.mirilin.ecogenie.ui.main.service

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import resource.Event
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import java.net.URI

open class ServiceBaseViewModel(application: Application) : AndroidViewModel(application) {
    protected val logTag = ServiceBaseViewModel::class.java.simpleName
    val detailEvent = MutableLiveData<Event<NDServiceV2>>()
    val activateEvent = MutableLiveData<Event<NDServiceV2>>()
    val webUrlEvent = MutableLiveData<Event<String>>()
    val disableEvent = MutableLiveData<Event<NDServiceV2>>()
    val waitingEvent = MutableLiveData<Event<NDServiceV2>>()
    val waitingUrlEvent = MutableLiveData<Event<NDServiceV2>>()

    /**
     * A null view, or a view whose id matches none of the three cases, does nothing, and every
     * branch ignores a null service.
     */
    fun handleItemClick(view: View?, service: NDServiceV2?) {
        when (view?.id) {
            R.id.button_service -> {
                if (service == null) {
                    return
                }
                // Only an unsubscribed service asks the UI to start activation; any other state
                // posts its activation page URL instead.
                when (service.status) {
                    NDServiceV2.EnabledState.UNSUBSCRIBED -> {
                        activateEvent.postValue(Event(service))
                    }
                    else -> {
                        postActivateUrl(service.activatePageUrl, service.isRedirected)
                    }
                }
            }
            R.id.status_service -> {
                if (service == null) return
                when (service.status) {
                    NDServiceV2.EnabledState.DISABLED -> {
                        disableEvent.postValue(Event(service))
                    }
                    NDServiceV2.EnabledState.WAITING -> {
                        // A waiting service with no activation page gets waitingEvent, and one
                        // with a page gets waitingUrlEvent.
                        if (service.activatePageUrl == null) waitingEvent.postValue(Event(service))
                        else waitingUrlEvent.postValue(Event(service))
                    }
                    else -> {
                        Log.w(logTag, "statusLayout should not be clickable")
                    }
                }
            }
            R.id.service_item -> {
                if (service == null) return
                detailEvent.postValue(Event(service))
            }
        }
    }

    /**
     * A null URL posts nothing, and a null isRedirected counts as true, so only an explicit false
     * leaves the URL unchanged.
     */
    fun postActivateUrl(activatePageUrl: String?, isRedirected: Boolean?) {
        activatePageUrl?.let { url ->
            val activateUrl = if (isRedirected != false) {
                val param = URI(url).query
                url + (if (param != null && param.isNotEmpty()) "&" else "?") +
                    "redirect_app=demoapp://app.example/home"
            } else {
                url
            }

            webUrlEvent.postValue(Event(activateUrl))
        }
    }
}
