package io.mirilin.ecogenie.ui.devicesetup.bledevice.general.scandevice.presentation

import androidx.lifecycle.MutableLiveData
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Device setup: scans for Bluetooth devices; its dialogs report their clicks by code. */
class GDPScanBleFragment : NDBaseFragment() {
    /** The code of the last dialog button or dismiss used. */
    val dialogClicks = MutableLiveData<Int>()
}
