package smartmeter

import androidx.lifecycle.Observer
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import resource.Event
import resource.Resource

/**
 * Follows a smart meter association for [fragment]; kind 2: loading shows the loading dialog,
 * success goes on with the setup, an error shows its dialog.
 */
class SmartMeterCallback(val fragment: BrouteConfigFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>? ?: return
                when (resource.status) {
                    Status.LOADING -> fragment.showLoading(0)
                    Status.SUCCESS -> fragment.runAction { fragment.next() }
                    Status.ERROR -> fragment.runAction {
                        fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 0))
                    }
                    else -> {}
                }
            }
        }
    }
}
