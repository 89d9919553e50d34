package io.mirilin.ecogenie.ui.devicesetup.dealer

import android.widget.Button
import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel

/** Device setup: the dealer code of the gateway's dealer, sent with [binding]'s submit button. */
class GatewayDealerFragment : NDBaseFragment() {
    val setupViewModel = activityViewModels<DeviceSetupViewModel>()

    var binding: Binding? = null

    class Binding(val submitButton: Button)
}
