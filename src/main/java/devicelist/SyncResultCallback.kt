package devicelist

import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import resource.Resource

/** Takes the result of syncing the gateway [uuid]; [kind] 13 shows it on the device tab. */
class SyncResultCallback(val kind: Int, val fragment: DeviceEntryFragment, val uuid: String) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            13 -> fragment.onFetchResult(value as Resource<*>)
        }
        return Unit
    }
}
