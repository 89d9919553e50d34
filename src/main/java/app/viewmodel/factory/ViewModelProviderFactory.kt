/*
 * Builds one object on demand, picked by an integer id: mostly screen view models, plus a few
 * repositories, data sources and a location service. The factory holds two component objects and
 * the id. Each call to get reads dependencies from providers on those components, casts each one
 * to its expected type, and wires them in through constructor arguments, through properties set
 * right after construction, or both. The Android application and the results of the
 * NDEcogenieHandler service getters pass a non-null check before use. Ids 0 through 87 are
 * handled, and any other id fails in the else branch.
 */
package app.viewmodel.factory

import appattr.AppSettingsRepository
import blebrands.BleBrandDataSource
import brands.BrandRepository
import camlink.CamLinkCallback
import dagger.hilt.android.internal.Contexts
import repository.ControlLogRepository
import dagger.internal.Provider
import devicecontrol.CameraUseCase
import control.ErrorStateHolder
import devicecontrol.RealTimeUseCase
import pairing.DevicePairingUseCase
import repository.DeviceRepositoryUseCase
import devicesettings.DeviceSettingsStore
import app.dispatch.DispatchWrapper
import location.LocationRepository
import location.LocationService
import locationinteractor.LocationInteractor
import modbusdevices.ModbusDeviceRepository
import networkconfig.NetworkConfigUseCase
import dagger.internal.Preconditions
import search.SearchRepository
import search.SearchUseCase
import signin.SignInStore
import smalia.SmaliaRepository
import io.mirilin.ecogenie.data.appsetting.AppSettingRepository
import io.mirilin.ecogenie.data.appsetting.UserSettingRepository
import io.mirilin.ecogenie.data.dealer.DealerRepository
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository
import io.mirilin.ecogenie.data.repository.HomeRepository
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.ecogenie.ui.devicesettings.apmode.APModeViewModel
import io.mirilin.ecogenie.ui.devicesettings.base.DeviceSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.brouteId.BRouteIdViewModel
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.general.GeneralSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel
import io.mirilin.ecogenie.ui.devicesettings.ethernet.EthernetModeViewModel
import io.mirilin.ecogenie.ui.devicesettings.ethernet.staticip.StaticIPViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.GatewaySettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.beep.BeepSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.cam.CamSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.hvsm.HVSMSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.modbus.ModbusSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.motion.PrivaRoViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.omronenv.GeneralBleSettingViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.smalia.SmaliaControllerSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.smalia.SmaliaDeviceSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.smartmeter.SmartMeterSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.t2msm.T2MSMSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.taipowermeter.TPMeterSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.thermo.ThermoSettingsViewModel
import io.mirilin.ecogenie.ui.devicesettings.linkdevice.CamLinkDeviceSettingViewModel
import io.mirilin.ecogenie.ui.devicesettings.location.usecase.DeviceLocationUseCase
import io.mirilin.ecogenie.ui.devicesettings.location.usecase.LocationUseCase
import io.mirilin.ecogenie.ui.devicesettings.location.view.DeviceLocationViewModel
import io.mirilin.ecogenie.ui.devicesettings.location.view.SetLocationViewModel
import io.mirilin.ecogenie.ui.devicesettings.network.guidingpage.GuidingPageViewModel
import io.mirilin.ecogenie.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel
import io.mirilin.ecogenie.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.ecogenie.ui.devicesettings.network.viewmodel.NetworkSettingViewModel
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.data.PwdChannelRepository
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation.PwdChannelListViewModel
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation.PwdChannelViewModel
import io.mirilin.ecogenie.ui.devicesetup.bledevice.ScanBleDeviceViewModel
import io.mirilin.ecogenie.ui.devicesetup.bledevice.general.brands.data.BleBrandRepository
import io.mirilin.ecogenie.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListViewModel
import io.mirilin.ecogenie.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListViewModel
import io.mirilin.ecogenie.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleViewModel
import io.mirilin.ecogenie.ui.devicesetup.choosegateway.ChooseGatewayViewModel
import io.mirilin.ecogenie.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.ecogenie.ui.devicesetup.general.AppAttrViewModel
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data.ModbusBrandRepository
import io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel
import io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist.SmaliaDeviceViewModel
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.WiFiScanViewModel
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudViewModel
import io.mirilin.ecogenie.ui.main.MainActivityViewModel
import io.mirilin.ecogenie.ui.main.account.EditProfileViewModel
import io.mirilin.ecogenie.ui.main.account.biometrics.SetBiometricViewModel
import io.mirilin.ecogenie.ui.main.account.dealers.DealerSettingViewModel
import io.mirilin.ecogenie.ui.main.account.entry.AccountEntryViewModel
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.aircon.SmaliaAirconControlMenuViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.lighting.SmaliaLightingControlMenuViewModel
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.tv.SmaliaTvControlMenuViewModel
import io.mirilin.ecogenie.ui.main.device.detail.battery.viewmodel.BatteryDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.DarfonDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.battery.DarfonBatteryViewModel
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.pv.DarfonPvViewModel
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msViewModel
import io.mirilin.ecogenie.ui.main.device.detail.evcharger.viewmodel.EVChargerDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.fuelcell.viewmodel.FuelCellNowViewModel
import io.mirilin.ecogenie.ui.main.device.detail.fuelcell.viewmodel.FuelCellTodayViewModel
import io.mirilin.ecogenie.ui.main.device.detail.hvsm.demand.HVSMDemandDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.hvsm.today.HVSMTodayDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel
import io.mirilin.ecogenie.ui.main.device.detail.intergrated_battery.viewmodel.SmartMeterDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.irradiance.viewmodel.IrradianceViewModel
import io.mirilin.ecogenie.ui.main.device.detail.motion.viewmodel.MotionDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.pv.viewmodel.SolarPowerViewModel
import io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel
import io.mirilin.ecogenie.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel
import io.mirilin.ecogenie.ui.main.device.detail.thermo.viewmodel.ThermoDetailViewModel
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.ecogenie.ui.main.device.entry.usecase.DeviceEntryUseCase
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryViewModel
import io.mirilin.ecogenie.ui.main.home.search.PostSearchResultViewModel
import io.mirilin.ecogenie.ui.signin.entry.SigninEntryViewModel
import io.mirilin.ecogenie.ui.signin.forgetpassword.ForgetPasswordViewModel
import io.mirilin.ecogenie.ui.signin.signup.SignUpViewModel
import io.mirilin.ecogenie.ui.splash.SplashViewModel
import io.mirilin.ecogenie.usecase.brands.BrandListUseCase
import io.mirilin.ecogenie.usecase.brands.ModbusBrandUseCase
import io.mirilin.ecogenie.usecase.brands.ModelListUseCase
import io.mirilin.product.ecogenie.NDEcogenieHandler

/**
 * An instance is tied to one id for its whole life, so one factory object always builds the same
 * kind of object. Each branch runs a constructor, so every get call returns a new object. An id
 * outside 0 to 87 is not rejected when the factory is created, only when get is called.
 * Dependencies come from two places: singletonComponent directly, and scopedComponent, through its
 * own providers and those of its applicationComponent.
 */
class ViewModelProviderFactory(
    private val singletonComponent: ApplicationComponentImpl,
    private val scopedComponent: ScopedComponent,
    private val providerId: Int,
) : Provider<Any> {

	/**
	 * The when expression picks a branch by providerId and returns the result as Any, so the
	 * caller must cast it. Each 'as' cast throws ClassCastException if a provider returns another
	 * type. Exceptions from providers or constructors reach the caller unchanged. Example: a
	 * factory made with providerId 5 returns a new BeepSettingsViewModel holding whatever the
	 * singleton deviceRepositoryProvider returned at that moment.
	 */
	override fun get(): Any = when (providerId) {
		0 -> APModeViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
			singletonComponent.appSettingRepositoryProvider.get() as AppSettingRepository
		)
		1 -> AccountEntryViewModel(
			singletonComponent.appSettingRepositoryProvider.get() as AppSettingRepository,
			singletonComponent.userSettingRepositoryProvider.get() as UserSettingRepository,
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		2 -> {
			// The Application comes from the application context held by the singleton component's
			// context module. Hilt's Contexts.getApplication resolves the Application from that
			// context.
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			// checkNotNullFromProvides throws a NullPointerException when its argument is null, so
			// the branch fails before the view model is built instead of handing it a null
			// Application. The same check guards every context, service-getter result and DAO
			// fetched below.
			Preconditions.checkNotNullFromProvides(application)
			AppAttrViewModel(
				application,
				singletonComponent.appSettingsRepositoryProvider.get() as AppSettingsRepository
			)
		}
		3 -> BRouteIdViewModel(singletonComponent.deviceRepositoryProvider.get() as DeviceRepository)
		// The view model is built with no arguments, and its deviceRepository is assigned inside
		// apply after the constructor has returned, so nothing the constructor runs can use it.
		// The repository is read through scopedComponent.applicationComponent, not through
		// singletonComponent as in the constructor-injected branches. Ids 16, 18, 19, 28, 33, 40,
		// 42, 44, 51, 57, 77, 79 and 84 follow this same pattern.
		4 -> BatteryDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		5 -> BeepSettingsViewModel(singletonComponent.deviceRepositoryProvider.get() as DeviceRepository)
		// The BrandRepository comes from the scoped component and is wrapped in a fresh
		// BrandListUseCase on each call, so the use case is never shared between view models.
		6 -> BrandListViewModel(
			BrandListUseCase(
				scopedComponent.brandRepositoryProvider.get() as BrandRepository
			)
		)
		// This id and ids 8, 10, 22, 23, 55 and 67 produce objects other than view models. This
		// one builds a BleBrandRepository over whatever data source the scoped
		// bleBrandDataSourceProvider supplies.
		7 -> BleBrandRepository(
			scopedComponent.bleBrandDataSourceProvider.get() as BleBrandDataSource
		)
		8 -> {
			// The BLE database service is taken from the singleton NDEcogenieHandler and
			// null-checked before it becomes the data source's only dependency.
			val bleDBService = (singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler).getBleDBService()
			Preconditions.checkNotNullFromProvides(bleDBService)
			BleBrandDataSource(bleDBService)
		}
		// Ids 9 and 50 both build a ModbusBrandUseCase over the scoped ModbusDeviceRepository.
		// They differ only in the view model class and in the integer passed as the second
		// argument: 0 here and 1 there. The fully qualified name is needed because a different
		// BrandListViewModel is already imported for id 6.
		9 -> io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view.BrandListViewModel(
			ModbusBrandUseCase(
				scopedComponent.modbusDeviceRepositoryProvider.get() as ModbusDeviceRepository,
				0
			)
		)
		10 -> {
			// Same shape as id 8: the handler's service getter result is checked for null, then
			// handed to the repository as its only argument.
			val modbusDBService = (singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler).getModbusDBService()
			Preconditions.checkNotNullFromProvides(modbusDBService)
			ModbusBrandRepository(modbusDBService)
		}
		11 -> CamLinkDeviceSettingViewModel(singletonComponent.deviceRepositoryProvider.get() as DeviceRepository)
		12 -> CamSettingsViewModel(singletonComponent.deviceRepositoryProvider.get() as DeviceRepository)
		13 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			CameraDetailViewModel(
				application
			).apply {
				// The Application goes to the constructor, and two collaborators are set
				// afterwards: a CamLinkCallback over the device settings store and a CameraUseCase
				// over the device repository. Both are read through
				// scopedComponent.applicationComponent and are new objects on each call.
				camLinkCallback = CamLinkCallback(scopedComponent
					.applicationComponent
					.deviceSettingsStoreProvider.get() as DeviceSettingsStore)
				cameraUseCase = CameraUseCase(scopedComponent
					.applicationComponent
					.deviceRepositoryProvider.get() as DeviceRepository)
			}
		}
		14 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			ChooseGatewayViewModel(
				application,
			).apply {
				deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
			}
		}
		15 -> ControlLogViewModel(singletonComponent.controlLogRepositoryProvider.get() as ControlLogRepository)
		16 -> DarfonBatteryViewModel()
			.apply {
				deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
			}
		17 -> {
			// This context does not go through Contexts.getApplication. The application context
			// itself is null-checked and passed to DarfonDetailViewModel together with the
			// singleton device repository.
			val context = singletonComponent.applicationContextModule.applicationContext
			Preconditions.checkNotNullFromProvides(context)
			DarfonDetailViewModel(context,
				singletonComponent.deviceRepositoryProvider.get() as DeviceRepository)
		}
		18 -> DarfonPvViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		19 -> DarfonT2msViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		20 -> {
			// Both the handler and the database are read through
			// scopedComponent.applicationComponent, whereas ids 22 and 55 read them from
			// singletonComponent. The dealer service and the DAO are each null-checked, then
			// combined into a new DealerRepository built for this view model alone.
			val applicationComponent = scopedComponent.applicationComponent
			val dealerService = (applicationComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler)
				.getDealerService()
			Preconditions.checkNotNullFromProvides(dealerService)
			val dealerDao = (applicationComponent.databaseProvider.get() as EcogenieDatabase).dealerDao()
			Preconditions.checkNotNullFromProvides(dealerDao)
			DealerSettingViewModel(
				DealerRepository(
					dealerService,
					dealerDao
				)
			)
		}
		21 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			DeviceEntryViewModel(
				application
			).apply {
				// Five properties are set after construction, in this order. Each wrapper is a new
				// object. The DeviceRepository in each comes from a separate get call on the same
				// provider, so whether they share one repository depends on how that provider is
				// scoped.
				settingsStore = DevicePairingUseCase(
					scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository,
					scopedComponent.applicationComponent
						.deviceSettingsStoreProvider.get() as DeviceSettingsStore
				)
				gatewayRepository = DeviceRepositoryUseCase(
					scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
				)
				fetchGatewaysUseCase = DeviceEntryUseCase(
					scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository,
					scopedComponent.smaliaDeviceRepositoryProvider.get() as SmaliaDeviceRepository
				)
				// This ErrorStateHolder wraps the handler, not a repository, and is stored in
				// deviceControlUseCase. Id 58 builds the same kind of holder but passes it to a
				// constructor instead.
				deviceControlUseCase = ErrorStateHolder(
					scopedComponent.applicationComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler
				)
				// the repository is requested here, its value is not used
				scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
				// provideDeviceUseCase is a method on the scoped component rather than a provider
				// field. Id 74 uses it too.
				deviceUseCase = scopedComponent.provideDeviceUseCase()
			}
		}
		// The Smalia service and the two DAOs are fetched and checked one at a time, so a null at
		// an earlier step throws before later ones are requested. The database provider is called
		// once per DAO.
		22 -> {
			val smaliaService = (singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler).getSmaliaService()
			Preconditions.checkNotNullFromProvides(smaliaService)
			val smaliaDao = (singletonComponent.databaseProvider.get() as EcogenieDatabase).smaliaDao()
			Preconditions.checkNotNullFromProvides(smaliaDao)
			val smaliaDeviceDao = (singletonComponent.databaseProvider.get() as EcogenieDatabase).smaliaDeviceDao()
			Preconditions.checkNotNullFromProvides(smaliaDeviceDao)
			SmaliaDeviceRepository(
				smaliaService,
				smaliaDao,
				smaliaDeviceDao
			)
		}
		23 -> {
			// This repository needs only the Smalia service, unlike the Smalia device repository
			// above, which also takes two DAOs.
			val smaliaService = (singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler).getSmaliaService()
			Preconditions.checkNotNullFromProvides(smaliaService)
			SmaliaRepository(
				smaliaService
			)
		}
		24 -> DeviceLocationViewModel().apply {
			// Nothing goes to the constructor; the only dependency is a new DispatchWrapper around
			// the device repository, assigned afterwards.
			dispatchWrapper = DispatchWrapper(scopedComponent.applicationComponent
				.deviceRepositoryProvider.get() as DeviceRepository)
		}
		25 -> DeviceNetworkViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
		)
		// Ids 26, 53, 68 and 80 take no dependencies at all; the factory only constructs them.
		26 -> DeviceSettingsViewModel()

		// The constructor receives a device repository by two routes: one straight from
		// singletonComponent, and one wrapped in a new NetworkConfigUseCase read through
		// scopedComponent.applicationComponent. Id 35 uses the same pattern.
		27 -> DeviceSetupViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
			singletonComponent.appSettingRepositoryProvider.get() as AppSettingRepository,
			NetworkConfigUseCase(
				scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
			)
		)
		28 -> EVChargerDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		29 -> {
			// The account service is the view model's only dependency, and it is null-checked with
			// no repository in between.
			val accountService = (singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler).getAccountService()
			Preconditions.checkNotNullFromProvides(accountService)
			EditProfileViewModel(
				accountService
			)
		}
		30 -> EthernetModeViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
		)
		31 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			ForgetPasswordViewModel(
				application
			).apply {
				// baseUrl is cast to String, so a provider returning any other type fails here. Id
				// 69 sets the same property on SignUpViewModel, which needs no Application.
				baseUrl = scopedComponent.applicationComponent.baseUrlProvider.get() as String
			}
		}
		32 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			FuelCellNowViewModel(
				application
			)
		}
		33 -> FuelCellTodayViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		34 -> GDPScanBleViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		35 -> GatewayNetworkViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
			NetworkConfigUseCase(
				scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
			)
		)
		36 -> GatewaySettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		37 -> GeneralBleSettingViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		38 -> GeneralSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		39 -> GuidingPageViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
		)
		40 -> HVSMDemandDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		41 -> HVSMSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		42 -> HVSMTodayDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		// Takes the home and search repositories, both from the singleton component, and no device
		// repository.
		43 -> HomeEntryViewModel(
			singletonComponent.homeRepositoryProvider.get() as HomeRepository,
			singletonComponent.searchRepositoryProvider.get() as SearchRepository
		)
		44 -> IrradianceViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		45 -> KpGwbpASettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		46 -> MainActivityViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
			singletonComponent.appSettingRepositoryProvider.get() as AppSettingRepository
		)
		47 -> ModbusParamsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		48 -> ModbusSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		// Mirrors id 6, with a ModelListUseCase in place of the BrandListUseCase over the same
		// scoped BrandRepository provider.
		49 -> ModelListViewModel(
			ModelListUseCase(
				scopedComponent.brandRepositoryProvider.get() as BrandRepository
			)
		)
		// Fully qualified for the same reason as id 9: the imported ModelListViewModel belongs to
		// the BLE brand screens.
		50 -> io.mirilin.ecogenie.ui.devicesetup.modbus.brands.view.ModelListViewModel(
			ModbusBrandUseCase(
				scopedComponent.modbusDeviceRepositoryProvider.get() as ModbusDeviceRepository,
				1
			)
		)
		51 -> MotionDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		52 -> PrivaRoViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		53 -> NetworkSettingViewModel()
		// Mixes both wiring styles: the channel repository goes to the constructor, and the device
		// repository is assigned after it.
		54 -> PWDBoardDetailViewModel(
			scopedComponent.pwdChannelRepositoryProvider.get() as PwdChannelRepository
		).apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		55 -> {
			// Builds a PwdChannelRepository from the singleton handler and database, checking the
			// service and then the DAO. Ids 54, 59, 60, 61 and 64 take a PwdChannelRepository
			// through scopedComponent.pwdChannelRepositoryProvider.
			val pwdChannelService = (singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler)
				.getPwdChannelService()
			Preconditions.checkNotNullFromProvides(pwdChannelService)
			val pwdChannelDao = (singletonComponent.databaseProvider.get() as EcogenieDatabase).pwdChannelDao()
			Preconditions.checkNotNullFromProvides(pwdChannelDao)
			PwdChannelRepository(
				pwdChannelService,
				pwdChannelDao
			)
		}
		56 -> PostSearchResultViewModel(
			singletonComponent.searchUseCaseProvider.get() as SearchUseCase
		)
		57 -> PowerConsumptionViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		58 -> PvLinkageModeViewModel(
			ErrorStateHolder(scopedComponent.applicationComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler),
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		59 -> {
			// Fetching into a local first means the channel repository is requested before any
			// device repository. The view model receives a DeviceRepository twice: from
			// singletonComponent as a constructor argument, and from
			// scopedComponent.applicationComponent through its deviceRepository property. The
			// property assignment runs after the constructor.
			val pwdChannelRepository = scopedComponent.pwdChannelRepositoryProvider.get() as PwdChannelRepository
			PwdChannelDetailViewModel(
				singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
				pwdChannelRepository
			).apply {
				deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
			}
		}
		60 -> PwdChannelListViewModel(
			scopedComponent.pwdChannelRepositoryProvider.get() as PwdChannelRepository
		)
		61 -> PwdChannelViewModel(
			scopedComponent.pwdChannelRepositoryProvider.get() as PwdChannelRepository
		)
		62 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			RealTimeViewModel(
				application
			).apply {
				// RealTimeUseCase is created with no arguments, so the Application is the only
				// dependency drawn from a component here.
				realTimeUseCase = RealTimeUseCase()
			}
		}
		63 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			ScanBleDeviceViewModel(
				application,
				singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
			)
		}
		64 -> ScanECNViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
			scopedComponent.pwdChannelRepositoryProvider.get() as PwdChannelRepository
		)
		65 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			SetBiometricViewModel(
				application
			)
		}
		66 -> SetLocationViewModel().apply {
			// locationRepositoryProvider.get() is called once for each use case, so the two share
			// a repository only if that provider returns the same instance. LocationInteractor
			// takes no arguments. All three properties are set after construction.
			locationUseCase = LocationUseCase(
				scopedComponent.locationRepositoryProvider.get() as LocationRepository
			)
			locationInteractor = LocationInteractor()
			deviceLocationUseCase = DeviceLocationUseCase(
				scopedComponent.locationRepositoryProvider.get() as LocationRepository,
				scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
			)
		}
		// Returns a LocationService over the singleton handler rather than a view model. No null
		// check appears because no service getter is called.
		67 -> LocationService(
			singletonComponent.ndEcogenieHandlerProvider.get() as NDEcogenieHandler
		)
		68 -> SharedDateViewModel()
		69 -> SignUpViewModel().apply {
			baseUrl = scopedComponent.applicationComponent.baseUrlProvider.get() as String
		}
		70 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			SigninEntryViewModel(
				application,
			).apply {
				// The Application goes to the constructor first; signInStore is then read from the
				// application component's provider, cast, and assigned.
				signInStore = scopedComponent.applicationComponent.signInStoreProvider.get() as SignInStore
			}
		}
		71 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			SmaliaAirconControlMenuViewModel(
				application
			).apply {
				// Ids 71, 75 and 76 share one shape: the Application by constructor, then the
				// SmaliaDeviceRepository from the scoped provider assigned afterwards.
				smaliaDeviceRepository = scopedComponent.smaliaDeviceRepositoryProvider.get() as SmaliaDeviceRepository
			}
		}
		// Draws from both components: the device repository from singletonComponent and the Smalia
		// device repository from scopedComponent.
		72 -> SmaliaControllerSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository,
			scopedComponent.smaliaDeviceRepositoryProvider.get() as SmaliaDeviceRepository
		)
		73 -> SmaliaDeviceSettingsViewModel(
			scopedComponent.smaliaDeviceRepositoryProvider.get() as SmaliaDeviceRepository
		)
		74 -> SmaliaDeviceViewModel(
			scopedComponent.smaliaRepositoryProvider.get() as SmaliaRepository
		).apply {
			// The device use case comes from the same scoped method that id 21 uses. It is
			// assigned after the SmaliaRepository has gone to the constructor.
			deviceUseCase = scopedComponent.provideDeviceUseCase()
		}
		75 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			SmaliaLightingControlMenuViewModel(
				application
			).apply {
				smaliaDeviceRepository = scopedComponent.smaliaDeviceRepositoryProvider.get() as SmaliaDeviceRepository
			}
		}
		76 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			SmaliaTvControlMenuViewModel(
				application
			).apply {
				smaliaDeviceRepository = scopedComponent.smaliaDeviceRepositoryProvider.get() as SmaliaDeviceRepository
			}
		}
		77 -> SmartMeterDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		78 -> SmartMeterSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		79 -> SolarPowerViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		80 -> SplashViewModel()
		81 -> StaticIPViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		82 -> T2MSMSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		83 -> TPMeterSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		84 -> ThermoDetailViewModel().apply {
			deviceRepository = scopedComponent.applicationComponent.deviceRepositoryProvider.get() as DeviceRepository
		}
		85 -> ThermoSettingsViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		86 -> {
			val application = Contexts.getApplication(
				singletonComponent.applicationContextModule.applicationContext
			)
			Preconditions.checkNotNullFromProvides(application)
			// Ids 63 and 86 pass both the Application and a singleton device repository to the
			// constructor, with the Application checked first.
			WiFiScanViewModel(
				application,
				singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
			)
		}
		// This is the last handled id. Any providerId outside 0 to 87 reaches the else branch,
		// which throws an AssertionError carrying that id, so a new entry needs its own branch or
		// get will fail for it.
		87 -> WiFiSettingCloudViewModel(
			singletonComponent.deviceRepositoryProvider.get() as DeviceRepository
		)
		else -> throw AssertionError(providerId)
	}
}
