/*
 * Gives the device tab its use cases and sends device commands. Each use-case field is lateinit,
 * so it must be assigned before its first read or Kotlin throws
 * UninitializedPropertyAccessException; the fragment and the gateway extension functions read them
 * directly. controlDevice reaches the cloud through the control service of deviceControlUseCase's
 * handler and reports every answer to the application's control-error view model.
 */
package io.mirilin.ecogenie.ui.main.device.entry

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import control.ErrorStateHolder

import io.mirilin.ecogenie.EcogenieApplication

import io.mirilin.ecogenie.ui.main.device.entry.usecase.DeviceEntryUseCase
import io.mirilin.ecogenie.ui.main.device.entry.usecase.FetchDevicesUseCase
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import pairing.DevicePairingUseCase

import repository.DeviceRepositoryUseCase

class DeviceEntryViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
	private val scope = MainScope()
	
	private val modelMap = mapOf(
		NDDeviceModel.STG_BATTERY_KP_GWBP_A to 2
	)
	
	internal val deviceLiveData = MutableLiveData<Any>()
	internal val resultLiveData: MutableLiveData<String> = MutableLiveData()
	
	lateinit var deviceUseCase: FetchDevicesUseCase
	
	lateinit var deviceControlUseCase: ErrorStateHolder
	
	lateinit var fetchGatewaysUseCase: DeviceEntryUseCase
	
	/**
	 * Same object as resultLiveData, so a value set through either one reaches the observers of
	 * both.
	 */
	val gatewayLiveData: MutableLiveData<String> = resultLiveData
	
	lateinit var settingsStore: DevicePairingUseCase
	
	lateinit var gatewayRepository: DeviceRepositoryUseCase
	
	/** Sends [config] to the device [deviceUuid]; a refusal is also told to the control-error notification. */
	suspend fun controlDevice(deviceUuid: String, config: EcnControlConfig): NDEcogenieResponse<Unit> {
		// The cast throws ClassCastException if the handler is not an NDEcogenieHandler. also
		// returns the response unchanged after reporting it, so callers such as the quick controls
		// still get its failure code.
		return (deviceControlUseCase.handler as NDEcogenieHandler).controlService.controlDevice(deviceUuid, config)
			.also { getApplication<EcogenieApplication>().ecnControlErrorViewModel.onControlResponse(deviceUuid, it) }
	}
	
	/**
	 * Coroutines launched on this view model run in MainScope, so on the main thread by default.
	 */
	override val coroutineContext: CoroutineContext
		get() = scope.coroutineContext
}
