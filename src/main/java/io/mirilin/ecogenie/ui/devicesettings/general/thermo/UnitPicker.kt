package io.mirilin.ecogenie.ui.devicesettings.general.thermo

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale
import ui.click.ClickDispatcher

/**
 * Picks the temperature unit; the index is the TemperatureScale ordinal. Done goes through [ClickDispatcher] kind 0.
 */
class UnitPicker(context: Context) : BottomSheetView<ThermoPickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: ThermoPickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = TemperatureScale.values().map { it.sign }.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = viewModel.selectedIndex
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(0, viewModel, this))
    }
}
