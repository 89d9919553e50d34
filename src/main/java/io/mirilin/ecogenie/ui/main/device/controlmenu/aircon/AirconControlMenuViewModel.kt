package io.mirilin.ecogenie.ui.main.device.controlmenu.aircon

import android.app.Application
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo

/** The settings picked in an air conditioner's control sheet, and the control they send. */
class AirconControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<NDAirConDashboardInfo, NDAirConControlConfig>(application) {
    class ModeOption(val mode: String)

    class AirFlowOption(val rate: String)

    var modeOptions: List<ModeOption> = NDAirConControls.OperationMode.entries.map { ModeOption(it.mode) }
    var selectedModeIndex = 0
    var powerSavingSwitch: CompoundButton? = null
    var temperature = DEFAULT_TEMPERATURE
    var airFlowOptions: List<AirFlowOption> = NDAirConControls.AirFlowRate.entries.map { AirFlowOption(it.rate) }
    var selectedAirFlowIndex = 0

    /** True once the picked settings differ from those the sheet opened with. */
    val settingsChanged = MutableLiveData(false)

    override fun getMenuIconRes() = R.drawable.ic_control_menu_aircon

    /** The dashboard tells only whether the air conditioner runs, so the sheet opens on the first options. */
    override fun onDashboardInfoChanged(info: NDDeviceDashboardInfo<*>?) {
        selectedModeIndex = 0
        temperature = DEFAULT_TEMPERATURE
        selectedAirFlowIndex = 0
        settingsChanged.value = false
    }

    fun sendControl(config: NDAirConControlConfig) = execControl(config)

    private companion object {
        const val DEFAULT_TEMPERATURE = 25
    }
}
