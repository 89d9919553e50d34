package devicelist

import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import resource.Resource

/**
 * Takes the results that the device tab's setting menu waits for; [kind] 0 a gateway sync, 2 a
 * fetch of the Smalia devices. Both show the outcome on the tab.
 */
class FragmentCallback(val fragment: DeviceEntryFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0, 2 -> fragment.onFetchResult(value as Resource<*>)
        }
        return Unit
    }
}
