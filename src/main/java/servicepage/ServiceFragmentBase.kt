package servicepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import core.AppContainer
import io.mirilin.ecogenie.ui.main.service.ServiceBaseViewModel
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import kotlinx.coroutines.launch

/**
 * A page of the service tab: shows [layoutRes], activates the services its view model asks for
 * and opens the web pages it names.
 */
abstract class ServiceFragmentBase : Fragment() {
    abstract val layoutRes: Int
    abstract val menuRes: Int?
    abstract val viewModel: ServiceBaseViewModel

    abstract fun onServiceSelected(service: NDServiceV2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.activateEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { service ->
                viewLifecycleOwner.lifecycleScope.launch {
                    AppContainer.get().handler.storeService.activateService(service.uuid)
                }
            }
        })
        viewModel.webUrlEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        })
    }
}
