package camfragment

import io.mirilin.ecogenie.ui.main.device.detail.cam.fragment.CamDetailFragment

/** Kind 3: hands the day's camera data to the camera page [target]. */
class CamDetailCallbacks(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            3 -> (target as CamDetailFragment).dayData = value
        }
        return Unit
    }
}
