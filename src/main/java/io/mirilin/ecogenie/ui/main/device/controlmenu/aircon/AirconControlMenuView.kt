package io.mirilin.ecogenie.ui.main.device.controlmenu.aircon

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import app.gallery.ClickHandler
import app.ui.callback.ErrorObserverWrapper
import app.ui.callbacks.CallbackDispatcher
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.ecogenie.ui.main.device.controlmenu.CONTROL_MENU_TEMPERATURES
import io.mirilin.ecogenie.ui.main.device.controlmenu.bindOptions
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo

/** The control sheet of an air conditioner. */
class AirconControlMenuView(context: Context) :
    BaseControlMenuView<AirconControlMenuViewModel, NDAirConControlConfig, NDAirConDashboardInfo>(context) {

    /** Sends the picked settings; enabled once they differ from the device's. */
    lateinit var send: Button

    override fun getStubLayoutId() = R.layout.view_aircon_control_menu

    override fun onStubInflated(subView: View) {
        val viewModel = requireViewModel()
        val changed = viewModel.settingsChanged
        subView.findViewById<NumberPicker>(R.id.modePicker).bindOptions(viewModel.modeOptions.map { it.mode }, viewModel.selectedModeIndex) {
            viewModel.selectedModeIndex = it
            changed.value = true
        }
        subView.findViewById<NumberPicker>(R.id.temperaturePicker).bindOptions(
            CONTROL_MENU_TEMPERATURES.map { "$it" }, CONTROL_MENU_TEMPERATURES.indexOf(viewModel.temperature),
        ) {
            viewModel.temperature = CONTROL_MENU_TEMPERATURES[it]
            changed.value = true
        }
        subView.findViewById<NumberPicker>(R.id.airFlowPicker).bindOptions(viewModel.airFlowOptions.map { it.rate }, viewModel.selectedAirFlowIndex) {
            viewModel.selectedAirFlowIndex = it
            changed.value = true
        }
        viewModel.powerSavingSwitch = subView.findViewById<CompoundButton>(R.id.powerSavingSwitch).apply {
            setOnCheckedChangeListener { _, _ -> changed.value = true }
        }
        send = subView.findViewById<Button>(R.id.send).apply { setOnClickListener(ClickHandler(this@AirconControlMenuView, 28)) }
    }

    override fun bind(viewModel: AirconControlMenuViewModel, lifecycleOwner: LifecycleOwner) {
        super.bind(viewModel, lifecycleOwner)
        viewModel.settingsChanged.observe(lifecycleOwner, ErrorObserverWrapper(CallbackDispatcher(this, 21)))
    }
}
