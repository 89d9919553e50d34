package io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import app.wifisetup.ble.BleWifiClickListener
import app.wifisetup.ble.BleWifiValidatorsFactory
import databinding.OtherWiFiBinding
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.DeviceSetupActivity
import io.mirilin.product.libraryshared.gateway.ble.BleGatewayDevice

/**
 * A Wi-Fi network typed in by hand, sent to the gateway over BLE: an open one needs a valid name,
 * a WPA one a valid name and password, before Connect is enabled.
 */
class OtherWiFiFragment : BaseWiFiFragment() {
    enum class SecurityType { OPEN, WPA }

    var securityType = SecurityType.WPA
    lateinit var binding: OtherWiFiBinding

    /** Whether Connect is enabled. */
    val enabledLiveData = MutableLiveData(false)
    var ssidValid = false
    var passwordValid = false

    /** The gateway being set up, handed on by [DeviceSetupActivity]. */
    var bleDevice: BleGatewayDevice? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_other_wifi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OtherWiFiBinding.bind(view)
        bleDevice = (requireActivity() as DeviceSetupActivity).bleDevice
        with(binding) {
            ssidInput.validators = BleWifiValidatorsFactory(this@OtherWiFiFragment, 0)()
            passwordInput.validators = BleWifiValidatorsFactory(this@OtherWiFiFragment, 1)()
            ssidInput.editText.doAfterTextChanged { ssidInput.validate() }
            passwordInput.editText.doAfterTextChanged { passwordInput.validate() }
            ssidInput.validationState.observe(viewLifecycleOwner) {
                ssidValid = it == true
                enabledLiveData.value = ssidValid && (securityType == SecurityType.OPEN || passwordValid)
            }
            passwordInput.validationState.observe(viewLifecycleOwner) {
                passwordValid = it == true
                enabledLiveData.value = ssidValid && (securityType == SecurityType.OPEN || passwordValid)
            }
            enabledLiveData.observe(viewLifecycleOwner) { connectButton.isEnabled = it }
            openSecurityButton.setOnClickListener(BleWifiClickListener(this@OtherWiFiFragment, 0))
            wpaSecurityButton.setOnClickListener(BleWifiClickListener(this@OtherWiFiFragment, 1))
            connectButton.setOnClickListener(BleWifiClickListener(this@OtherWiFiFragment, 2))
        }
    }

    /** Checks both fields against their rules again. */
    fun refreshInputs() {
        binding.ssidInput.validate()
        binding.passwordInput.validate()
    }

    /** Sends the network to join to the gateway, over BLE. */
    fun connect(ssid: String, pass: String) {
        bleDevice?.connect(ssid, pass)
    }
}
