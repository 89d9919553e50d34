/*
 * Builds the beep device's control sheet: after its stub layout inflates, three pickers are bound
 * to the view model's mode, temperature and airflow, each pick is written straight back to that
 * value, and the send button dispatches the command event.
 */
package io.mirilin.ecogenie.ui.main.device.controlmenu.beep

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import actions.ActionDispatcher
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.ecogenie.ui.main.device.controlmenu.CONTROL_MENU_TEMPERATURES
import io.mirilin.ecogenie.ui.main.device.controlmenu.bindOptions
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo

/** The control sheet of a beep (infrared) device. */
class BeepControlViewMenu(context: Context) :
    BaseControlMenuView<BeepControlMenuViewModel, NDBeepControlConfig, NDBeepDashboardInfo>(context) {

    override fun getStubLayoutId() = R.layout.view_beep_control_menu

    override fun onStubInflated(subView: View) {
        val viewModel = requireViewModel()
        val modes = viewModel.supportModeList
        subView.findViewById<NumberPicker>(R.id.modePicker).bindOptions(modes.map { it.name }, modes.indexOf(viewModel.operationMode.value)) {
            // The picked index maps back through the same list that built the labels, so each
            // label stays paired with its value.
            viewModel.operationMode.value = modes[it]
        }
        // An unset temperature starts the picker at 25; a set one is truncated, so 25.7 also lands
        // on 25.
        val temperature = viewModel.temperature.value?.toInt() ?: 25
        subView.findViewById<NumberPicker>(R.id.temperaturePicker).bindOptions(
            CONTROL_MENU_TEMPERATURES.map { "$it" }, CONTROL_MENU_TEMPERATURES.indexOf(temperature),
        ) {
            // Stored as a float, the type the view model's temperature holds.
            viewModel.temperature.value = CONTROL_MENU_TEMPERATURES[it].toFloat()
        }
        val rates = NDBeepControls.AirFlowRate.entries
        // With no airflow rate yet, the picker starts on Level2.
        subView.findViewById<NumberPicker>(R.id.airFlowPicker).bindOptions(rates.map { it.name }, rates.indexOf(viewModel.airFlowRate.value ?: NDBeepControls.AirFlowRate.Level2)) {
            viewModel.airFlowRate.value = rates[it]
        }
        subView.findViewById<View>(R.id.send).setOnClickListener { dispatchEvent(ActionDispatcher(this, 23)) }
    }
}
