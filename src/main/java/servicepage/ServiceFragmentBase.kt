package servicepage

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import core.AppContainer
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.service.ServiceBaseViewModel
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import kotlinx.coroutines.launch
import resource.Event

/**
 * A page of the service tab: shows [layoutRes], activates the services its view model asks for,
 * opens the web pages it names and tells what a tapped status means.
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
        onEvent(viewModel.activateEvent) { activate(it) }
        onEvent(viewModel.webUrlEvent) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        onEvent(viewModel.disableEvent) { showStatus(it, R.string.service_disabled_message) }
        onEvent(viewModel.waitingEvent) { showStatus(it, R.string.service_waiting_message) }
        // A waiting service with an activate page opens that page, as its open button does.
        onEvent(viewModel.waitingUrlEvent) { viewModel.postActivateUrl(it.activatePageUrl, it.isRedirected) }
    }

    /** Subscribes the user to [service] in the cloud. */
    open fun activate(service: NDServiceV2) {
        viewLifecycleOwner.lifecycleScope.launch {
            AppContainer.get().handler.storeService.activateService(service.uuid)
        }
    }

    /** Runs [handle] once on each of [events]' contents while the view is up. */
    private fun <T> onEvent(events: LiveData<Event<T>>, handle: (T) -> Unit) =
        events.observe(viewLifecycleOwner, Observer { event -> event.getContentIfNotHandled()?.let(handle) })

    /** Tells in a dialog titled with [service]'s name what its status means. */
    private fun showStatus(service: NDServiceV2, message: Int) {
        AlertDialog.Builder(requireContext()).setTitle(service.name).setMessage(message)
            .setPositiveButton(R.string.common_button_ok, null).show()
    }
}
