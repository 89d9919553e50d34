package io.mirilin.ecogenie.ui.main.device.entry

import android.app.AlertDialog
import android.os.Bundle
import android.util.SizeF
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.observer.FragmentObserver
import app.ui.dispatch.ActionCallback
import app.ui.dispatch.DispatchRunnable
import binding.DeviceEntryBinding
import callback.ProviderFunction
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.ui.main.MainActivityViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.ecogenie.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.beep.BeepControlMenuViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.beep.BeepControlViewMenu
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryAdapter
import io.mirilin.ecogenie.ui.main.device.settingmenu.data.SettingMenuItem
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import resource.Resource

import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.AirConRing
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.toControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterControlConfig

import kotlinx.coroutines.launch

/**
 * Sends the control command that belongs to the clicked view and shows the
 * response code when the device rejects it; the view then shows the state the device holds.
 */
fun dispatchControlClickAction(fragment: DeviceEntryFragment, view: View, info: DeviceInfo) {
	// Only these four view ids send a command. Any other id does nothing. Each command runs in the
	// fragment's lifecycleScope, so it is cancelled when that lifecycle is destroyed.
	when (view.id) {
		R.id.bathAutoButton -> fragment.lifecycleScope.launch {
			// The selected state is read as the target state: selected sends BATH_AUTO_ON.
			val response = if ((view as ImageView).isSelected) fragment.viewModel.controlDevice(info.deviceUuid, NDEcocuteControlConfig.BATH_AUTO_ON) else fragment.viewModel.controlDevice(info.deviceUuid, NDEcocuteControlConfig.BATH_AUTO_OFF)
			if(!response.isSuccessful) {
				view.isSelected = !view.isSelected
				DeviceDialogText.showError(fragment, response.code)
			}
		}
		R.id.airConRing -> fragment.lifecycleScope.launch {
			// isOn is read as the current state, so the opposite command is sent.
			val response = if ((view as AirConRing).isOn) fragment.viewModel.controlDevice(info.deviceUuid, NDAirConControlConfig.BASIC_OFF) else fragment.viewModel.controlDevice(info.deviceUuid, NDAirConControlConfig.BASIC_ON)
			if (response.isSuccessful) view.isOn = !view.isOn
			else DeviceDialogText.showError(fragment, response.code)
		}
		R.id.beepPowerButton -> fragment.lifecycleScope.launch {
			// Casting to the nullable type lets null through, but dashboard info of another
			// non-null type throws ClassCastException.
			val response = if ((view as ImageView).isSelected) {
				// Falls back to a default configuration when no dashboard info is available
				val config = (info.latestDashboardInfo as NDBeepDashboardInfo?)
					?.toControlConfig(NDBeepControls.OperationStatus.ON)
					?: NDBeepControlConfig(
						NDBeepControls.OperationStatus.ON,
						NDBeepControls.OperationMode.AC,
						"25",
						NDBeepControls.AirFlowRate.Level2
					)
				fragment.viewModel.controlDevice(info.deviceUuid, config)
			} else {
				// This mirrors the ON branch: the same fallback values, with OFF as the operation
				// status.
				val config = (info.latestDashboardInfo as NDBeepDashboardInfo?)
					?.toControlConfig(NDBeepControls.OperationStatus.OFF)
					?: NDBeepControlConfig(
						NDBeepControls.OperationStatus.OFF,
						NDBeepControls.OperationMode.AC,
						"25",
						NDBeepControls.AirFlowRate.Level2
					)
				fragment.viewModel.controlDevice(info.deviceUuid, config)
			}
			// Nothing is shown on success. A failure turns the button back and shows its response code.
			if (!response.isSuccessful) {
				view.isSelected = !view.isSelected
				DeviceDialogText.showError(fragment, response.code)
			}
		}
		// The floor heater view is also an AirConRing, so the cast fails if the layout uses
		// another view type.
		R.id.floorHeaterRing -> fragment.lifecycleScope.launch {
			val response = if ((view as AirConRing).isOn) fragment.viewModel.controlDevice(info.deviceUuid, NDFloorHeaterControlConfig.BASIC_OFF) else fragment.viewModel.controlDevice(info.deviceUuid, NDFloorHeaterControlConfig.BASIC_ON)
			if (response.isSuccessful) view.isOn = !view.isOn
			else DeviceDialogText.showError(fragment, response.code)
		}
	}
}

/**
 * The device tab: the cards of the devices of the gateway named by the `gatewayUuid` argument,
 * else of the user's first gateway.
 */
class DeviceEntryFragment : NDBaseFragment(), GeneratedComponentManager<Any> {
	private val componentManager by lazy { FragmentComponentManager(this) }

	val viewModel: DeviceEntryViewModel by viewModels()

	fun viewModel(): DeviceEntryViewModel = viewModel

	lateinit var binding: DeviceEntryBinding

	/** The tab has no options menu of its own, so these stay null. */
	var defaultMenuItem: MenuItem? = null
	var coachMenuItem: MenuItem? = null

	/** The device whose setting menu was opened last; the delete confirmation deletes it. */
	var settingDevice: DeviceInfo? = null

	override fun generatedComponent(): Any = componentManager.generatedComponent()

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DeviceEntryBinding.inflate(inflater, container)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Two cards to a row; the KP-GWBP-A card, sized to the whole row, takes both columns.
		val metrics = resources.displayMetrics
		val itemSize = SizeF(metrics.widthPixels.toFloat(), resources.getDimension(R.dimen.device_card_height))
		val adapter = DeviceEntryAdapter(itemSize, 0f)
		binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
			spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
				override fun getSpanSize(position: Int) =
					if (adapter.getItemViewType(position) == NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal) 2 else 1
			}
		}
		binding.recyclerView.adapter = adapter
		binding.recyclerView.emptyView = binding.emptyText
		activityViewModels<MainActivityViewModel>().value.coachViewState.observe(viewLifecycleOwner, FragmentObserver(this, 28))
		loadDevices()
	}

	/** Fetches the gateway's devices and shows them as they come. */
	fun loadDevices() {
		viewModel.deviceUseCase.fetchDevices(arguments?.getString("gatewayUuid")).observe(viewLifecycleOwner) {
			DispatchRunnable(it, this, it.data, 11).run()
		}
	}

	/** Opens the setting menu of [info]; a picked item runs its [DeviceSettingMenuAction]. */
	fun showSettingMenu(info: DeviceInfo) {
		settingDevice = info
		val items = SettingMenuItem.entries.filter { it.title != null }
		AlertDialog.Builder(requireContext())
			.setTitle(info.deviceName)
			.setItems(items.map { getString(it.title!!) }.toTypedArray()) { _, which ->
				DeviceSettingMenuAction(items[which], info.deviceUuid, info, this).invoke()
			}
			.show()
	}

	/** Opens the control sheet of [info], an air conditioner or a BEEP remote; other models have none. */
	fun showControlMenu(info: DeviceInfo) {
		val provider = ViewModelProvider(this)
		when (info.deviceModel) {
			NDDeviceModel.AIR_CONDITIONER -> showControlMenu(AirconControlMenuView(requireContext()), provider[AirconControlMenuViewModel::class.java], info)
			NDDeviceModel.BEEP -> showControlMenu(BeepControlViewMenu(requireContext()), provider[BeepControlMenuViewModel::class.java], info)
			else -> {}
		}
	}

	/**
	 * Shows [sheet] for [info]; the cloud's answer to its command shows as a quick control's does (a
	 * refusal also reaches the control-error notification), and success closes it.
	 */
	private fun <VM : DeviceControlMenuViewModel<*, *>> showControlMenu(sheet: BottomSheetView<VM>, viewModel: VM, info: DeviceInfo) {
		val controlErrors = (requireActivity().application as EcogenieApplication).ecnControlErrorViewModel
		viewModel.updateDeviceInfo(info)
		viewModel.onResponse = {
			ActionCallback(this, info, sheet.contentView(), 8).invoke(it)
			lifecycleScope.launch { controlErrors.onControlResponse(info.deviceUuid, it) }
			if (it.isSuccessful) sheet.dismiss(null)
		}
		sheet.show(viewModel, viewLifecycleOwner) {}
	}

	/** Deletes [settingDevice] from its gateway in the cloud, then shows the list again or the refusal's code. */
	fun deleteSettingDevice() {
		val info = settingDevice ?: return
		val handler = viewModel.deviceControlUseCase.handler as NDEcogenieHandler
		viewLifecycleOwner.lifecycleScope.launch {
			val response = handler.getAssociationService().disassociateAccessory(info.deviceUuid)
			if (response.isSuccessful) loadDevices() else DeviceDialogText.showError(this@DeviceEntryFragment, response.code)
		}
	}

	/** Shows the outcome of a gateway sync or device fetch: the list again, or the error's code. */
	fun onFetchResult(resource: Resource<*>) {
		when (resource.status) {
			Status.LOADING -> showLoading(0)
			Status.SUCCESS -> dismissLoading(ProviderFunction { loadDevices() })
			else -> dismissLoading(ProviderFunction { DeviceDialogText.showError(this, resource.code ?: 900) })
		}
	}
}
