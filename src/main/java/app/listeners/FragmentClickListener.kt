/*
 * Routes clicks from one shared View.OnClickListener to screen-specific work, picking the work by
 * an integer kind and casting one stored target to the screen type that kind expects. Many
 * branches close or pop their screen, navigate with the fragment's NavController, or start a
 * repository or use-case call whose LiveData result is observed with the fragment's view lifecycle
 * owner. Two branches build a bottom-sheet picker, seed its selected row from the current setting
 * and queue it on the fragment's dialog sequence view model. The Wi-Fi branch reads the tapped
 * access point from the view's tag and then dispatches a second time on the adapter's own callback
 * kind.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bottomsheet.DialogBinder
import app.wifisetup.ble.BleWifiDialogCallback
import app.ui.callback.ErrorObserverWrapper
import app.ui.callback.LambdaDispatcher
import app.wifisetup.cloud.CloudWifiDialogCallback
import app.wifisetup.cloud.CloudWifiFragmentArgs
import devicelist.ListDataCallback
import resource.Event
import filters.InputLengthFilter
import inputs.textValue
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.button.AlertActionButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogContents
import io.mirilin.ecogenie.architecture.ui.dialog.DialogResult
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.ui.inputtext.SmartMeterConfigTextInput
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput
import io.mirilin.ecogenie.ui.devicesettings.general.smartmeter.SmartMeterSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.thermo.ThermoSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.thermo.UnitPicker
import io.mirilin.ecogenie.ui.devicesettings.location.view.DeviceLocationActivity
import io.mirilin.ecogenie.ui.devicesettings.location.view.DeviceLocationFragment
import io.mirilin.ecogenie.ui.devicesettings.network.CubeNetworkSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.network.NetworkSettingActivity
import io.mirilin.ecogenie.ui.devicesettings.network.priority.NetworkPriorityFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.NotificationSettingActivity
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.MotionNtSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.SensitivityPicker
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.SensitivityPickerViewModel
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.TemperaturePicker
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view.BranListFragment
import io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view.ModelListFragment
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist.SmaliaDeviceFragment
import io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.login.LogInCallbackActivity
import io.mirilin.ecogenie.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.ecogenie.ui.devicesetup.twsm.SetupTWSMCheckFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.base.BaseWiFiScanViewModel
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.DarfonPOCActivity
import io.mirilin.ecogenie.ui.main.device.detail.evcharger.fragment.EVChargerDetailFragment
import io.mirilin.ecogenie.ui.main.home.browser.web.WebViewFragment
import io.mirilin.ecogenie.ui.main.home.search.PostSearchFragment
import io.mirilin.ecogenie.ui.main.home.search.SearchPostActivity
import io.mirilin.ecogenie.ui.main.service.detail.ServiceDetailActivity
import io.mirilin.ecogenie.ui.powerreport.PowerReportActivity
import io.mirilin.ecogenie.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.ecogenie.ui.signin.forgetpassword.NewPasswordFragment
import io.mirilin.ecogenie.ui.signin.forgetpassword.PasswordFragmentAction
import io.mirilin.ecogenie.ui.signin.forgetpassword.VerificationCodeFragment
import io.mirilin.ecogenie.url.LinkPageURL
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterAssociationConfig
import locations.LocationDirections
import navigation.NavigationUtil
import priority.ListClickCallback
import purpose.PurposeTypeMappings
import callbacks.FragmentCallback
import callbacks.FragmentLaunch
import smartmeter.SmartMeterCallback
import thermosettings.CheckChangedCallback
import toasts.ToastCommon
import wifiscan.WiFiApListAdapter
import wifiscan.WiFiScanItem

/**
 * Each instance pairs a target with a kind, and the pair must match: onClick casts target to the
 * type its kind names, so a mismatched pair throws ClassCastException on the first click. Any kind
 * outside 0 to 28 falls to the else branch, which treats target as a TemperaturePicker.
 */
class FragmentClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (this.kind) {
      0 -> {
        // Finishing the host activity closes the whole activity, not only this fragment's back
        // stack entry.
        val fragment = this.target as WebViewFragment
        fragment.requireActivity().finish()
      }
      1 -> {
        val fragment = this.target as BranListFragment
        val viewModel = fragment.viewModel()
        // Nothing is posted when no brand is selected, so the click has no effect until the user
        // picks one.
        val brand = viewModel.selectedBrand.value
        if (brand != null) {
          // The brand is wrapped in an Event before posting; postValue lets the update be
          // delivered on the main thread whatever thread this runs on.
          viewModel.brandSelected.postValue(Event(brand))
        }
      }
      2 -> {
        val fragment = this.target as ModelListFragment
        val viewModel = fragment.viewModel()
        val model = viewModel.selectedModel.value
        if (model != null) {
          // The selected model is changed in place to carry the brand name before it is posted. If
          // the view model has no brand, the name becomes null.
          model.brand = viewModel.brand?.name
          viewModel.modelSelected.postValue(Event(model))
        }
      }
      3 -> {
        val url = LinkPageURL.SMART_METER_CAL_ERROR
        // The FAQ event is logged before the browser opens, so it is recorded even if opening the
        // page fails.
        url.logFAQEvent()
        val context = (this.target as SmartMeterSettingsFragment).requireContext()
        util.AppHelpers.openInBrowser(context, url.URL)
      }
      4 -> {
        val fragment = this.target as PostSearchFragment
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_postsearch_result))
      }
      5 -> {
        val activity = this.target as SearchPostActivity
        activity.onBackPressed()
      }
      6 -> {
        val fragment = this.target as ThermoSettingsFragment
        // The current temperature scale decides which row the picker opens on.
        val scale = fragment.settingsViewModel().temperatureScale
        val picker = fragment.thermoPickerViewModel.value
        // The row index is the scale's ordinal, so a scale with ordinal 1 preselects the second
        // row.
        picker.selectedIndex = scale.ordinal
        // The sheet view needs a Context to be built. When the fragment is detached, no sheet is
        // queued, but the selected index above has already been set.
        if (fragment.context != null) {
          // Picker sheet gets its own view model, scoped to the fragment
          val viewModelLazy = fragment.viewModels<ThermoPickerViewModel>()
          // The sheet view is created reflectively through its single-Context constructor and cast
          // to the generic BottomSheetView type the binder expects.
          @Suppress("UNCHECKED_CAST")
          val sheetView = UnitPicker::class.java
                  .getDeclaredConstructor(Context::class.java)
                  .newInstance(fragment.context) as BottomSheetView<ThermoPickerViewModel>
          // Both reads of viewModelLazy.value return the same cached instance, so the onSelect set
          // here belongs to the view model that is handed to the binder below.
          val sheetViewModel = viewModelLazy.value
          sheetViewModel.onSelect = CheckChangedCallback(fragment, 1)
          // The sheet is enqueued on the dialog sequence instead of being shown directly, so the
          // queue decides when it appears relative to other dialogs.
          val dialogSequence = fragment.dialogSequenceViewModel()
          dialogSequence.enqueue(
                  DialogResult(
                          DialogBinder(sheetView, viewModelLazy.value, FragmentLaunch(18, fragment, null)),
                          FragmentCallback(fragment, 27)
                  )
          )
        }
      }
      7 -> {
        val activity = this.target as DarfonPOCActivity
        activity.onBackPressed()
      }
      8 -> {
        val fragment = this.target as PwdPurposeFragment
        // A null purpose maps to -1, which matches neither branch below, so the click does
        // nothing.
        val purpose = fragment.scanViewModel().purposeType.value
        // Branch index as assigned by the compiled when over PurposeType
        val branch = if (purpose == null) {
          -1
        } else {
          PurposeTypeMappings.`$SwitchMap$io$mirilin$ecogenie$ui$devicesetup$pwdwhitelist$PurposeType`[purpose.ordinal]
        }
        when (branch) {
          1 -> {
            // The queue is loaded first so that the size check sees its current contents. A null
            // queue counts as empty.
            fragment.scanViewModel().loadQueue()
            val queue = fragment.scanViewModel().queue
            if ((queue?.size ?: 0) > 0) {
              fragment.scanViewModel().processQueue()
            } else {
              // Without a device id, neither a queued item nor a new scan runs, and the click is
              // ignored.
              val deviceId = fragment.deviceSetupViewModel.value.deviceId
              if (deviceId != null) {
                // Any exception thrown while starting the scan is logged and swallowed. A null
                // message is logged as the text "null".
                try {
                  fragment.scanViewModel().scan(fragment.requireContext(), deviceId).observe(
                          fragment.viewLifecycleOwner,
                          fragment.scanObserver
                  )
                } catch (e: Exception) {
                  Log.e("ScanECNFragment", e.message.toString())
                }
              }
            }
          }
          2 -> {
            // navigateSafe is used here, while several other branches call navigate directly.
            NavigationUtil.navigateSafe(
                    fragment.findNavController(),
                    ActionOnlyNavDirections(R.id.action_pwdpurpose_manual)
            )
          }
        }
      }
      9 -> {
        val fragment = this.target as PwdWhiteListFragment
        // This repeats the purpose-screen flow, except that a non-empty queue is processed and the
        // user also moves on to the next screen.
        fragment.scanViewModel().loadQueue()
        val queue = fragment.scanViewModel().queue
        if ((queue?.size ?: 0) > 0) {
          fragment.scanViewModel().processQueue()
          NavigationUtil.navigateSafe(
                  fragment.findNavController(),
                  ActionOnlyNavDirections(R.id.action_pwdwhitelist_next)
          )
        } else {
          val deviceId = fragment.deviceSetupViewModel.value.deviceId
          if (deviceId != null) {
            try {
              fragment.scanViewModel().scan(fragment.requireContext(), deviceId).observe(
                      fragment.viewLifecycleOwner,
                      fragment.scanObserver
              )
            } catch (e: Exception) {
              Log.e("PwdWhiteListFragment", e.message.toString())
            }
          }
        }
      }
      10 -> {
        val fragment = this.target as SmaliaDeviceFragment
        val viewModel = fragment.viewModel.value
        // A null device list gives an empty MAC list, and the fetch is still made with it.
        val macIR = viewModel.ratocIrDevices?.irDevices.orEmpty().map { it.mac }
        // The result goes through ErrorObserverWrapper to a ListDataCallback bound to this
        // fragment, both tied to its view lifecycle so nothing is delivered after the view is
        // destroyed.
        viewModel.fetchSmaliaDevicesUseCase.fetch(macIR).observe(
                fragment.viewLifecycleOwner,
                ErrorObserverWrapper(14, ListDataCallback(fragment, 2))
        )
      }
      11 -> {
        val activity = this.target as DeviceLocationActivity
        activity.onBackPressed()
      }
      12 -> {
        val fragment = this.target as DeviceLocationFragment
        // Without a "uuid" argument, the click returns from onClick without navigating.
        val uuid = fragment.arguments?.getString("uuid") ?: return
        val direction = LocationDirections(uuid, fragment.locationType)
        fragment.findNavController().navigate(direction)
      }
      13 -> {
        val activity = this.target as ServiceDetailActivity
        activity.onBackPressed()
      }
      14 -> {
        val fragment = this.target as CubeNetworkSettingFragment
        // Navigation happens only when the gateway uuid LiveData already holds a value. The uuid
        // is passed under the "uuid" key.
        val uuid = fragment.gatewayNetworkViewModel.value.gatewayUuid.value
        if (uuid != null) {
          fragment.findNavController().navigate(
                  R.id.action_androidnetworksetting_dealersettings,
                  bundleOf("uuid" to uuid)
          )
        }
      }
      15 -> {
        val activity = this.target as NetworkSettingActivity
        activity.onBackPressed()
      }
      16 -> {
        val activity = this.target as LogInCallbackActivity
        activity.onBackPressed()
      }
      17 -> {
        val fragment = this.target as EVChargerDetailFragment
        // When there is no date picker view, the reload uses the current time.
        val timestamp = fragment.datePickerView?.currentTimestamp ?: System.currentTimeMillis()
        fragment.reload(timestamp, null)
      }
      18 -> {
        val fragment = this.target as NetworkPriorityFragment
        // The networks are sent in the order the adapter holds them right now.
        val networks = fragment.listAdapter.items.map { it.network }
        val viewModel = fragment.gatewayNetworkViewModel.value
        val uuid = viewModel.requireUuid()
        viewModel.repository.setNetworkPriority(uuid, networks).observe(
                fragment.viewLifecycleOwner,
                ErrorObserverWrapper(10, ListClickCallback(fragment, 1))
        )
      }
      19 -> {
        val fragment = this.target as BrouteConfigFragment
        val setupViewModelLazy = fragment.deviceSetupViewModel
        val setupViewModel = setupViewModelLazy.value
        val name = fragment.getString(R.string.smart_meter_default_name)
        // A missing device id is not caught here; the association request is still built and sent.
        val deviceId = setupViewModelLazy.value.deviceId ?: ""
        val skin = SmartMeterAttrs.Skin.SQUARED
        // Both input views are cast to their concrete types, so the layout binding must contain
        // these exact views.
        val inputString = (fragment.binding.smartMeterInput as SmartMeterConfigTextInput).inputString
        val textValue = (fragment.binding.textInput as TextInput).textValue()
        // The squared skin is fixed here, and only the meter input string and the free-text value
        // come from the user.
        val attrs = NDSmartMeterAssociationConfig.SmartMeterAssociationAttrs(skin, inputString, textValue)
        val config = NDSmartMeterAssociationConfig(name, deviceId, attrs)
        setupViewModel.repository.associateSmartMeter(config).observe(
                fragment.viewLifecycleOwner,
                SmartMeterCallback(fragment, 2)
        )
      }
      20 -> {
        val activity = this.target as PowerReportActivity
        activity.onBackPressed()
      }
      21 -> {
        val fragment = this.target as SetupTWSMCheckFragment
        fragment.next()
      }
      22 -> {
        val activity = this.target as NotificationSettingActivity
        activity.onBackPressed()
      }
      23 -> {
        // The clicked view's tag must hold a WiFiScanItem, or the cast throws.
        val wiFiAp = v.tag as WiFiScanItem
        val callback = (this.target as WiFiApListAdapter).onItemClick
        // The adapter's callback kind picks the flow: 19 means the BLE setup fragment, and every
        // other kind is treated as the cloud setup fragment.
        when (callback.kind) {
          19 -> {
            val bleFragment = callback.target as WiFiSettingBleFragment
            // The tapped access point is stored on the fragment before connecting or prompting, so
            // a later dialog callback can find it.
            bleFragment.selectedItem = wiFiAp
            // An open network connects at once with no password prompt. A secured network first
            // gets a password input dialog.
            if (wiFiAp.isOpen()) {
              bleFragment.connectToRouter(wiFiAp.ssid(), "")
            } else {
              val apName = wiFiAp.ssid()
              val dialogMessage = DialogContents.input(
                      bleFragment.getString(R.string.new_wifi_password_description),
                      bleFragment.inputHints.value,
                      arrayOf<InputFilter>(InputLengthFilter("^[\\x20-\\x7E]+"))
              )
              val connectBtn = DialogButton(
                      bleFragment.getString(R.string.dialog_button_connect),
                      AlertActionButton.ActionStyle.INPUT
              )
              // The connect button's action is handed to a BLE dialog callback bound to this
              // fragment, which handles the entered password.
              connectBtn.onClick = BleWifiDialogCallback(bleFragment, 0)
              NDBaseFragment.showInputDialog(
                      bleFragment, 1001, apName, connectBtn, dialogMessage
              )
            }
          }
          else -> {
            val cloudFragment = callback.target as WiFiSettingCloudFragment
            cloudFragment.selectedItem = wiFiAp
            // For an open cloud network, the repository connect call starts at once and its result
            // goes to the fragment's connectObserver.
            if (wiFiAp.isOpen()) {
              val apName = wiFiAp.ssid()
              val viewModel: BaseWiFiScanViewModel = cloudFragment.viewModel.value
              val uuid = cloudFragment.args().uuid
              viewModel.repository.connectWifi(uuid, apName, "").observe(
                      cloudFragment.viewLifecycleOwner,
                      cloudFragment.connectObserver
              )
            } else {
              val apName = wiFiAp.ssid()
              val dialogMessage = DialogContents.input(
                      cloudFragment.getString(R.string.new_wifi_password_description),
                      cloudFragment.inputHints.value,
                      arrayOf<InputFilter>(InputLengthFilter("^[\\x20-\\x7E]+"))
              )
              val connectBtn = DialogButton(
                      cloudFragment.getString(R.string.dialog_button_connect),
                      AlertActionButton.ActionStyle.INPUT
              )
              // The cloud flow uses the same input dialog as BLE, but its connect action goes to a
              // CloudWifiDialogCallback and the dialog is titled with a string resource.
              connectBtn.onClick = CloudWifiDialogCallback(cloudFragment, 0)
              NDBaseFragment.showInputDialog(cloudFragment, R.string.dialog_title_new_wifi, apName, connectBtn, dialogMessage)
            }
          }
        }
      }
      24 -> {
        val fragment = this.target as MotionNtSettingFragment
        // The stored sensitivity is matched by its value field rather than by ordinal to find the
        // picker row.
        val sensitivity = fragment.ruleViewModel.value.sensitivity
        val picker = fragment.sensitivityPickerViewModel.value
        val sensitivityValue = sensitivity.value
        val length = Sensitivity.values().size
        // The first matching enum entry wins. If none matches, selectedIndex keeps its earlier
        // value.
        for (index in 0 until length) {
          if (Sensitivity.values()[index].value == sensitivityValue) {
            picker.selectedIndex = index
            break
          }
        }
        if (fragment.context != null) {
          // Picker sheet gets its own view model, scoped to the fragment
          val viewModelLazy = fragment.viewModels<SensitivityPickerViewModel>()
          @Suppress("UNCHECKED_CAST")
          val sheetView = SensitivityPicker::class.java
                  .getDeclaredConstructor(Context::class.java)
                  .newInstance(fragment.context) as BottomSheetView<SensitivityPickerViewModel>
          val sheetViewModel = viewModelLazy.value
          // Unlike the thermo picker, the selection callback here is a LambdaDispatcher, but the
          // binder launch and result callback are built the same way.
          sheetViewModel.onSelect = LambdaDispatcher(fragment, 18)
          val dialogSequence = fragment.dialogSequenceViewModel()
          dialogSequence.enqueue(
                  DialogResult(
                          DialogBinder(sheetView, viewModelLazy.value, FragmentLaunch(18, fragment, null)),
                          FragmentCallback(fragment, 27)
                  )
          )
        }
      }
      25 -> {
        val fragment = this.target as WiFiSettingCloudFragment
        val controller = fragment.findNavController()
        // The uuid from this fragment's arguments is passed on under the "uuid" key to the
        // other-Wi-Fi destination.
        val uuid = fragment.args().uuid
        CloudWifiFragmentArgs(uuid)
        val bundle = Bundle()
        bundle.putString("uuid", uuid)
        controller.navigate(R.id.action_wifisetting_otherwifi, bundle)
      }
      26 -> {
        val fragment = this.target as ForgetPasswordFragment
        // The password screens in branches 26 and 27 differ only in the action code given to
        // PasswordFragmentAction.
        ToastCommon.show(fragment, null, PasswordFragmentAction(fragment, 0), 3)
      }
      27 -> {
        val fragment = this.target as NewPasswordFragment
        ToastCommon.show(fragment, null, PasswordFragmentAction(fragment, 1), 3)
      }
      28 -> {
        val fragment = this.target as VerificationCodeFragment
        // The keyboard is hidden before navigating. When nothing has focus, a new unattached View
        // supplies the token; such a view has no window token.
        fragment.activity?.let { activity ->
          val window =
                  if (activity.currentFocus != null) activity.currentFocus!!
                          .windowToken else View(activity).windowToken

          (activity.getSystemService("input_method") as? InputMethodManager)?.hideSoftInputFromWindow(
                  window, 0
          )
        }

        val viewModel = fragment.viewModel.value
        // The entered code is saved on the view model before navigation, so it is set when the
        // new-password screen opens.
        viewModel.verificationCode = fragment.binding.codeInput.textValue()
        fragment.findNavController().navigate(R.id.action_verifycode_newpassword)
      }
      else -> {
        (this.target as TemperaturePicker).update(null)
      }
    }
  }
}
