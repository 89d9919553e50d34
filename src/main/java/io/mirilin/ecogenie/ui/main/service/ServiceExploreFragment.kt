/*
 * Shows the store's service list and opens a service's detail page when the shared view model
 * posts a selection. The view model is activity-scoped, so its services list and events are shared
 * with other fragments of the same activity. onViewCreated builds the adapter and observes
 * services and detailEvent. Each onResume builds a new MediatorLiveData that feeds status updates
 * and store service updates into the view model's ServiceListMerger, which posts lists back into
 * services. Updates from either stream refresh the whole list.
 */
package io.mirilin.ecogenie.ui.main.service

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.data.services.ServiceRepository
import io.mirilin.ecogenie.data.services.ServiceStatusSource
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import listconfig.RecyclerViewConfig
import servicelist.ServiceListAdapter
import servicepage.ServiceDetailDirections
import servicepage.ServiceFragmentBase

class ServiceExploreFragment : ServiceFragmentBase() {

    override val layoutRes = R.layout.service_store_explore
    override val menuRes = null

    override val viewModel: ServiceExploreViewModel by activityViewModels()

    /**
     * Built in onViewCreated, once for each view, because it takes that view's lifecycle owner.
     */
    private lateinit var listAdapter: ServiceListAdapter

    /** The combined stream of the last resume, which the next resume stops. */
    private var merged: MediatorLiveData<List<NDServiceV2>>? = null

    /**
     * The destination gets the service's uuid, the service itself and this screen's action id.
     */
    override fun onServiceSelected(service: NDServiceV2) {
        findNavController().navigate(ServiceDetailDirections(
            service.uuid, service, R.id.action_service_explore))
    }

    override fun onResume() {
        super.onResume()
        // Removes the observer of the previous resume, so repeated resumes do not leave several
        // merged streams refreshing the list.
        merged?.removeObservers(viewLifecycleOwner)
        val model = viewModel
        // Posted, not set, so merger callbacks may report lists from any thread.
        val onServicesChanged = { services: List<NDServiceV2> -> model.services.postValue(services) }
        val holder = model.repository
        val repository = holder.serviceRepository
        val statusLiveData = ServiceStatusSource(repository).asLiveData()
        val storeServices = ServiceRepository.storeServices(repository)
        // Combines status updates and store service updates into one stream.
        val merged = MediatorLiveData<List<NDServiceV2>>()
        this.merged = merged
        // Each source passes its new value to the merger together with the mediator and the
        // callback that updates services.
        merged.addSource(statusLiveData) { holder.onStatusChanged(it, merged, onServicesChanged) }
        merged.addSource(storeServices) { holder.onStoreServicesChanged(it, merged, onServicesChanged) }
        // A MediatorLiveData observes its sources only while it has an active observer, so this
        // observe is what starts both sources.
        merged.observe(viewLifecycleOwner, Observer {
            listAdapter.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rlService = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_service)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rl_service))
        // onResume calls listAdapter, which works because onViewCreated runs before onResume for
        // each view.
        listAdapter = ServiceListAdapter(viewModel, viewLifecycleOwner)
        rlService.apply {
            RecyclerViewConfig.configure(this, 16383)
            adapter = listAdapter
        }

        viewModel.services.observe(viewLifecycleOwner, Observer {
            listAdapter.notifyDataSetChanged()
        })

        // Only an event that yields content leads to navigation.
        viewModel.detailEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { onServiceSelected(it) }
        })
    }
}
