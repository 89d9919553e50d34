/*
 * Maps each status of a save event on the network priority page to loading, going back or an error
 * dialog.
 */
package priority

import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesettings.network.priority.NetworkPriorityFragment
import resource.Event
import resource.Resource

/**
 * Follows the saving of the network priority for [fragment]; kind 1: loading shows the loading
 * dialog, success goes back, an error shows its dialog.
 */
class ListClickCallback(val fragment: NetworkPriorityFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A kind other than 1 ignores the value and returns Unit.
        when (kind) {
            1 -> {
                // An event already read, or one holding no resource, stops here, so each save
                // status is acted on once.
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>? ?: return Unit
                when (resource.status) {
                    Status.LOADING -> fragment.showLoading(0)
                    Status.SUCCESS -> fragment.runAction { fragment.findNavController().navigateUp() }
                    Status.ERROR -> fragment.runAction {
                        // A missing error code goes in as 0 when the dialog's config is built.
                        fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 0))
                    }
                    else -> {}
                }
            }
        }
        return Unit
    }
}
