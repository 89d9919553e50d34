package io.mirilin.ecogenie.ui.main.service.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.service.ServiceExploreViewModel
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import resource.Event
import resource.Resource
import servicelist.ServiceListAdapter
import servicepage.ServiceFragmentBase

/**
 * Detail page of the service its `serviceUuid` argument names: the name, summary, status and
 * activate/open button of the service, as the service_detail cache holds it.
 */
class ServiceDetailFragment : ServiceFragmentBase() {
    override val layoutRes = R.layout.service_detail
    override val menuRes = null
    override val viewModel: ServiceDetailViewModel by activityViewModels()

    fun viewModel(): ServiceDetailViewModel = viewModel

    /** Shows [service] on this page. */
    override fun onServiceSelected(service: NDServiceV2) {
        viewModel.serviceUuid.value = service.uuid
    }

    /** Once the cloud accepts the activation, the page shows the service's new status. */
    override fun activate(service: NDServiceV2) = viewModel.activate(service)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.serviceBinding.repository = activityViewModels<ServiceExploreViewModel>().value.repository.serviceRepository
        viewModel.serviceUuid.value = requireArguments().getString("serviceUuid")
        viewModel.detail.observe(viewLifecycleOwner, Observer { event ->
            val service = ((event as Event<*>).content() as Resource<*>).data as NDServiceV2? ?: return@Observer
            ServiceListAdapter.Holder(view).bind(service) { viewModel.handleItemClick(it, service) }
            view.findViewById<TextView>(R.id.service_summary).text = service.summary
        })
    }
}
