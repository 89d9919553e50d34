/*
 * Lists the user's enabled services and opens a service's detail page when one is chosen. The list
 * is read from the explore view model that the host activity shares. The adapter reads that view
 * model itself and filters it by enabled state. Each change of the services redraws the whole
 * list, and each unhandled detail event navigates once.
 */
package io.mirilin.ecogenie.ui.main.service

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import listconfig.RecyclerViewConfig
import servicelist.ServiceListAdapter
import servicepage.ServiceDetailDirections
import servicepage.ServiceFragmentBase

/** The user's services: those of the explore page's list that are enabled. */
class MyServiceFragment : ServiceFragmentBase() {
    override val layoutRes = R.layout.service_store_explore
    override val menuRes = null
    override val viewModel: ServiceExploreViewModel by activityViewModels()

    override fun onServiceSelected(service: NDServiceV2) {
        findNavController().navigate(ServiceDetailDirections(service.uuid, service, R.id.action_service_explore))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only services whose status is ENABLED are shown; the others stay in the view model.
        val listAdapter = ServiceListAdapter(viewModel, viewLifecycleOwner) { it.status == NDServiceV2.EnabledState.ENABLED }
        view.findViewById<RecyclerView>(R.id.rl_service).apply {
            RecyclerViewConfig.configure(this, 16383)
            adapter = listAdapter
        }
        // The new value is ignored: the adapter re-reads the view model, so any change redraws
        // every row.
        viewModel.services.observe(viewLifecycleOwner, Observer { listAdapter.notifyDataSetChanged() })
        // A handled event gives null and is skipped, so an event re-delivered to a new view
        // doesn't navigate again.
        viewModel.detailEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { onServiceSelected(it) }
        })
    }
}
