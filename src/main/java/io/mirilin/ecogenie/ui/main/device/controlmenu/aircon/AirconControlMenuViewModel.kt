package io.mirilin.ecogenie.ui.main.device.controlmenu.aircon

import android.widget.CompoundButton
import androidx.lifecycle.ViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig

/** The settings picked in an air conditioner's control sheet, and the control they send. */
class AirconControlMenuViewModel : ViewModel() {
    class ModeOption(val mode: String)

    class AirFlowOption(val rate: String)

    var modeOptions: List<ModeOption> = emptyList()
    var selectedModeIndex = 0
    var powerSavingSwitch: CompoundButton? = null
    var temperature = 0
    var airFlowOptions: List<AirFlowOption> = emptyList()
    var selectedAirFlowIndex = 0

    /** The controls sent, latest last. */
    val sentControls = mutableListOf<NDAirConControlConfig>()

    fun sendControl(config: NDAirConControlConfig) {
        sentControls.add(config)
    }
}
