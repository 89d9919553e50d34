package util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R

/** Navigation to the set-up of a BLE gateway model (BleGatewayInfo.BleGatewayModel codes). */
object BleGatewayModelCompanion {
    /** Opens, from [fragment], the set-up of the gateway model whose code is [code]. */
    fun navigate(fragment: Fragment, code: Int) {
        fragment.findNavController().navigate(R.id.gatewaySetupFragment, bundleOf("gatewayModel" to code))
    }
}
