package darfoncallback

import darfon.DeviceResult
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.DarfonDetailFragment

/** Runs once a Darfon list is shown; kind 1 records [result] as what [fragment] shows. */
class DarfonCallback(val kind: Int, val fragment: DarfonDetailFragment, val result: DeviceResult) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.shown = result
        }
    }
}
