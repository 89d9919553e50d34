package io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel

/** The devices a power board may control. */
class PwdWhiteListFragment : NDBaseFragment() {
    /** The code of the last error-dialog button or cancel used. */
    val dialogClicks = androidx.lifecycle.MutableLiveData<Int>()

    private val scanViewModel by activityViewModels<ScanECNViewModel>()
    val deviceSetupViewModel = activityViewModels<DeviceSetupViewModel>()

    /** Receives the scan results. */
    lateinit var scanObserver: Observer<Any?>

    fun scanViewModel(): ScanECNViewModel = scanViewModel

    private val viewModel by viewModels<PwdWhiteListViewModel>()

    fun viewModel(): PwdWhiteListViewModel = viewModel
}
