package devicelist

import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist.SmaliaDeviceFragment
import resource.Resource

/**
 * Takes a fetched device list to [fragment]; kind 2: loading shows the loading dialog, the list is
 * shown, an error shows its dialog.
 */
class ListDataCallback(val fragment: SmaliaDeviceFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val resource = value as Resource<*>
                when (resource.status) {
                    Status.LOADING -> fragment.showLoading(0)
                    Status.SUCCESS -> fragment.runAction {
                        fragment.devices = (resource.data as List<*>?).orEmpty().map { it.toString() }
                    }
                    Status.ERROR -> fragment.runAction {
                        fragment.showGeneralError(fragment.requireContext().createGeneralErrorConfig(resource.code ?: 0))
                    }
                    else -> {}
                }
            }
        }
    }
}
