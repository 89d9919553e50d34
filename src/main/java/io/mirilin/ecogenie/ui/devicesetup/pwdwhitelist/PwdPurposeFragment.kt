package io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel

/** Asks why the power board setup is run: scan for devices or add one by hand. */
class PwdPurposeFragment : NDBaseFragment() {
    /** The code of the last error-dialog button or cancel used. */
    val dialogClicks = androidx.lifecycle.MutableLiveData<Int>()

    private val scanViewModel by activityViewModels<ScanECNViewModel>()
    val deviceSetupViewModel = activityViewModels<DeviceSetupViewModel>()

    /** Receives the scan results. */
    lateinit var scanObserver: Observer<Any?>

    fun scanViewModel(): ScanECNViewModel = scanViewModel
}
