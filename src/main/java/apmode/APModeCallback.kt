package apmode

import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.ui.devicesettings.apmode.APModePasswordFragment
import resource.Event
import resource.Resource

/** Handles the answers of the AP-mode pages; kind 2: a password the gateway took closes the page. */
class APModeCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val resource = (value as Event<*>?)?.getContentIfNotHandled() as Resource<*>?
                if (resource?.status == Status.SUCCESS) {
                    (target as APModePasswordFragment).findNavController().navigateUp()
                }
            }
        }
        return Unit
    }
}
