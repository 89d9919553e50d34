package io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.wifisetup.cloud.CloudWifiClickListener
import app.wifisetup.cloud.CloudWifiFragmentAction
import app.wifisetup.cloud.CloudWifiFragmentArgs
import app.wifisetup.cloud.CloudWifiObserver
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.OtherWiFiBinding
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import validation.Validator

/**
 * A Wi-Fi network typed in by hand, which the cloud tells the gateway `uuid` to join: an open one
 * needs a valid name, a WPA one a valid name and password, before Connect is enabled. A Hilt
 * fragment: its view model comes from the app's view-model factory.
 */
class OtherWiFiFragment : NDBaseFragment(), GeneratedComponentManager<Any> {
    enum class SecurityType { OPEN, WPA }

    var securityType = SecurityType.WPA
    lateinit var binding: OtherWiFiBinding

    /** Whether Connect is enabled. */
    val ssidEnabledLiveData = MutableLiveData(false)
    var ssidValid = false
    var passwordValid = false
    val args by lazy { CloudWifiFragmentArgs.fromBundle(requireArguments()) }
    val viewModel: WiFiSettingCloudViewModel by viewModels()

    /** Follows the cloud's answer to Connect. */
    val observer = CloudWifiObserver(this, 0)
    private val shownAt = mutableMapOf<Int, Long>()
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_other_wifi, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OtherWiFiBinding.bind(view)
        with(binding) {
            ssidInput.validators = CloudWifiFragmentAction(this@OtherWiFiFragment, 0)() as List<Validator>
            passwordInput.validators = CloudWifiFragmentAction(this@OtherWiFiFragment, 2)() as List<Validator>
            ssidInput.editText.doAfterTextChanged { ssidInput.validate() }
            passwordInput.editText.doAfterTextChanged { passwordInput.validate() }
            ssidInput.validationState.observe(viewLifecycleOwner, CloudWifiObserver(this@OtherWiFiFragment, 1))
            passwordInput.validationState.observe(viewLifecycleOwner, CloudWifiObserver(this@OtherWiFiFragment, 2))
            ssidEnabledLiveData.observe(viewLifecycleOwner, CloudWifiObserver(this@OtherWiFiFragment, 3))
            openSecurityButton.setOnClickListener(CloudWifiClickListener(this@OtherWiFiFragment, 0))
            wpaSecurityButton.setOnClickListener(CloudWifiClickListener(this@OtherWiFiFragment, 1))
            connectButton.setOnClickListener(CloudWifiClickListener(this@OtherWiFiFragment, 2))
        }
    }

    /** Runs [action] on the main thread once the current work is done. */
    fun post(action: () -> Any?) {
        view?.post { action() }
    }

    /**
     * Shows [message]; its button tells [callback]. With [showOnce], the dialog [alertCode] is not
     * shown again within [showOnceTime] ms.
     */
    fun showDialog(alertCode: Int, showOnce: Boolean, showOnceTime: Long, message: String, callback: (Int, DialogActionType, String?) -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (showOnce && shownAt[alertCode]?.let { now - it < showOnceTime } == true) return
        shownAt[alertCode] = now
        showDialog(alertCode, message = message, leftButton = DialogButton(getString(R.string.common_ok)).apply { clickListener = callback })
    }

    /** Sends the same network to the cloud again. */
    fun reconnect() {
        CloudWifiClickListener(this, 2).onClick(binding.connectButton)
    }
}
