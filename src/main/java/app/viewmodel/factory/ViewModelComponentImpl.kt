/*
 * Supplies Hilt's view-model factory with a provider for each view model it may create. Positions
 * in VIEW_MODELS double as the ids that ViewModelProviderFactory is built with.
 * getHiltViewModelMap turns each non-null entry into a full class name mapped to a factory for
 * that id, and viewModelKeys lists the same names so Hilt can tell which classes are view models.
 * The factories receive both the application and the retained component, so a view model can draw
 * on app-wide singletons and on repositories shared within its activity.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * The view-model component: one per view model that Hilt's factory creates. Its map hands out a
 * [ViewModelProviderFactory] for each view model, keyed by class name as Dagger's lazy class keys
 * are.
 */
class ViewModelComponentImpl(
    private val singletonComponent: ApplicationComponentImpl,
    private val scopedComponent: ScopedComponent,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * Builds a fresh map with fresh, unscoped factories on every call. withIndex keeps each
     * entry's position as its id before the nulls are dropped, so the ids stay aligned with the
     * list. Example: index 0 becomes the key
     * io.mirilin.ecogenie.ui.devicesettings.apmode.APModeViewModel, mapped to a factory with id 0,
     * while index 7 is skipped. The two BrandListViewModel entries, ids 6 and 9, differ in
     * package, so their keys stay distinct. Two identical full names would leave only the later
     * id, since associate keeps the last value for a key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        VIEW_MODELS.withIndex().filter { it.value != null }.associate { (id, name) ->
            PREFIX + name to ViewModelProviderFactory(singletonComponent, scopedComponent, id) as Provider<ViewModel>
        },
    )

    /**
     * No assisted view models are registered: this map is always empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * VIEW_MODELS must keep its order. Inserting or removing an entry shifts every later id, which
     * hands view models the wrong factory and moves the null slots that ScopedComponent uses as
     * ids 7, 8, 10, 22, 23, 55 and 67. An entry's position must equal the id
     * ViewModelProviderFactory uses for that view model.
     */
    companion object {
        // Prepended to every entry in both maps, so each entry holds only the part of the class
        // name after this package root; a class outside it cannot be listed.
        private const val PREFIX = "io.mirilin.ecogenie.ui."

        /** The view model that [ViewModelProviderFactory] builds for each id; null for the other bindings. */
        private val VIEW_MODELS = listOf(
        "devicesettings.apmode.APModeViewModel", // 0
        "main.account.entry.AccountEntryViewModel", // 1
        "devicesetup.general.AppAttrViewModel", // 2
        "devicesettings.brouteId.BRouteIdViewModel", // 3
        "main.device.detail.battery.viewmodel.BatteryDetailViewModel", // 4
        "devicesettings.general.beep.BeepSettingsViewModel", // 5
        "devicesetup.bledevice.general.brands.presentation.brandlist.BrandListViewModel", // 6
        null, // 7
        null, // 8
        "devicesetup.modbus.brands.view.BrandListViewModel", // 9
        null, // 10
        "devicesettings.linkdevice.CamLinkDeviceSettingViewModel", // 11
        "devicesettings.general.cam.CamSettingsViewModel", // 12
        "main.device.detail.cam.viewmodel.CameraDetailViewModel", // 13
        "devicesetup.choosegateway.ChooseGatewayViewModel", // 14
        "main.device.controllog.ControlLogViewModel", // 15
        "main.device.detail.darfonpoc.battery.DarfonBatteryViewModel", // 16
        "main.device.detail.darfonpoc.DarfonDetailViewModel", // 17
        "main.device.detail.darfonpoc.pv.DarfonPvViewModel", // 18
        "main.device.detail.darfonpoc.t2ms.DarfonT2msViewModel", // 19
        "main.account.dealers.DealerSettingViewModel", // 20
        "main.device.entry.DeviceEntryViewModel", // 21
        null, // 22
        null, // 23
        "devicesettings.location.view.DeviceLocationViewModel", // 24
        "devicesettings.network.viewmodel.DeviceNetworkViewModel", // 25
        "devicesettings.base.DeviceSettingsViewModel", // 26
        "devicesetup.general.DeviceSetupViewModel", // 27
        "main.device.detail.evcharger.viewmodel.EVChargerDetailViewModel", // 28
        "main.account.EditProfileViewModel", // 29
        "devicesettings.ethernet.EthernetModeViewModel", // 30
        "signin.forgetpassword.ForgetPasswordViewModel", // 31
        "main.device.detail.fuelcell.viewmodel.FuelCellNowViewModel", // 32
        "main.device.detail.fuelcell.viewmodel.FuelCellTodayViewModel", // 33
        "devicesetup.bledevice.general.scandevice.presentation.GDPScanBleViewModel", // 34
        "devicesettings.network.viewmodel.GatewayNetworkViewModel", // 35
        "devicesettings.general.GatewaySettingsViewModel", // 36
        "devicesettings.general.omronenv.GeneralBleSettingViewModel", // 37
        "devicesettings.ecnsetting.general.GeneralSettingsViewModel", // 38
        "devicesettings.network.guidingpage.GuidingPageViewModel", // 39
        "main.device.detail.hvsm.demand.HVSMDemandDetailViewModel", // 40
        "devicesettings.general.hvsm.HVSMSettingsViewModel", // 41
        "main.device.detail.hvsm.today.HVSMTodayDetailViewModel", // 42
        "main.home.entry.HomeEntryViewModel", // 43
        "main.device.detail.irradiance.viewmodel.IrradianceViewModel", // 44
        "devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsViewModel", // 45
        "main.MainActivityViewModel", // 46
        "devicesetup.modbus.paramsetting.view.ModbusParamsViewModel", // 47
        "devicesettings.general.modbus.ModbusSettingsViewModel", // 48
        "devicesetup.bledevice.general.brands.presentation.modellist.ModelListViewModel", // 49
        "devicesetup.modbus.brands.view.ModelListViewModel", // 50
        "main.device.detail.motion.viewmodel.MotionDetailViewModel", // 51
        "devicesettings.general.motion.PrivaRoViewModel", // 52
        "devicesettings.network.viewmodel.NetworkSettingViewModel", // 53
        "main.device.detail.pwdboard.fragment.PWDBoardDetailViewModel", // 54
        null, // 55
        "main.home.search.PostSearchResultViewModel", // 56
        "main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel", // 57
        "devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel", // 58
        "main.device.detail.pwdboard.fragment.PwdChannelDetailViewModel", // 59
        "devicesettings.pwdchannels.presentation.PwdChannelListViewModel", // 60
        "devicesettings.pwdchannels.presentation.PwdChannelViewModel", // 61
        "main.device.detail.smartmeter.viewmodel.RealTimeViewModel", // 62
        "devicesetup.bledevice.ScanBleDeviceViewModel", // 63
        "devicesetup.ecn.ScanECNViewModel", // 64
        "main.account.biometrics.SetBiometricViewModel", // 65
        "devicesettings.location.view.SetLocationViewModel", // 66
        null, // 67
        "main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel", // 68
        "signin.signup.SignUpViewModel", // 69
        "signin.entry.SigninEntryViewModel", // 70
        "main.device.controlmenu.smalia.aircon.SmaliaAirconControlMenuViewModel", // 71
        "devicesettings.general.smalia.SmaliaControllerSettingsViewModel", // 72
        "devicesettings.general.smalia.SmaliaDeviceSettingsViewModel", // 73
        "devicesetup.ratoc_smalia.devicelist.SmaliaDeviceViewModel", // 74
        "main.device.controlmenu.smalia.lighting.SmaliaLightingControlMenuViewModel", // 75
        "main.device.controlmenu.smalia.tv.SmaliaTvControlMenuViewModel", // 76
        "main.device.detail.intergrated_battery.viewmodel.SmartMeterDetailViewModel", // 77
        "devicesettings.general.smartmeter.SmartMeterSettingsViewModel", // 78
        "main.device.detail.pv.viewmodel.SolarPowerViewModel", // 79
        "splash.SplashViewModel", // 80
        "devicesettings.ethernet.staticip.StaticIPViewModel", // 81
        "devicesettings.general.t2msm.T2MSMSettingsViewModel", // 82
        "devicesettings.general.taipowermeter.TPMeterSettingsViewModel", // 83
        "main.device.detail.thermo.viewmodel.ThermoDetailViewModel", // 84
        "devicesettings.general.thermo.ThermoSettingsViewModel", // 85
        "devicesetup.wifiscan.WiFiScanViewModel", // 86
        "devicesetup.wifiscan.cloud.WiFiSettingCloudViewModel", // 87
        )

        /** The classes the view-model map holds, for Hilt's factory to tell them from the others. */
        val viewModelKeys: Map<Class<*>, Boolean> =
            LazyClassKeyMap.of(VIEW_MODELS.filterNotNull().associate { PREFIX + it to true })
    }
}
