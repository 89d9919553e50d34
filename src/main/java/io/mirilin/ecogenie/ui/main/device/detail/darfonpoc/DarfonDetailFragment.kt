package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc

import androidx.fragment.app.Fragment
import darfon.DeviceResult

/** Detail page of a Darfon device; [shown] is the device its list shows. */
class DarfonDetailFragment : Fragment() {
    var shown: DeviceResult? = null
}
