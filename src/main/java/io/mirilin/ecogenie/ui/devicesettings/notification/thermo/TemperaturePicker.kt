/*
 * Lists temperatures on a wheel whose row index is the offset from minTemperature, each label
 * carrying the view model's scale sign. bind must run before update, since update reads the
 * viewModel and optionPicker that bind sets.
 */
package io.mirilin.ecogenie.ui.devicesettings.notification.thermo

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale
import ui.click.ClickDispatcher

/**
 * Picks a temperature from minTemperature to maxTemperature; the index is the offset from
 * minTemperature. Done goes through [ClickDispatcher] kind 13.
 */
class TemperaturePicker(context: Context) : BottomSheetView<ThermoPickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker
    private lateinit var viewModel: ThermoPickerViewModel

    override fun bind(viewModel: ThermoPickerViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        optionPicker = contentView().findViewById(R.id.optionPicker)
        // Range before value: selectedIndex must land inside the wheel's range, so the labels go
        // in first.
        update(null)
        optionPicker.value = viewModel.selectedIndex
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(13, viewModel, this))
    }

    /** Relabels the values with [scale]'s sign; null keeps the view model's scale. */
    fun update(scale: TemperatureScale?) {
        if (scale != null) viewModel.scale = scale
        val labels = (viewModel.minTemperature..viewModel.maxTemperature)
            .map { "$it${viewModel.scale.sign}" }.toTypedArray()
        // Cleared first so the old labels never meet a range of a different size while min and max
        // change.
        optionPicker.displayedValues = null
        optionPicker.minValue = 0
        // Example: minTemperature 16 and maxTemperature 30 give 15 labels, so rows run 0 to 14 and
        // row 4 shows 20 plus the sign.
        optionPicker.maxValue = labels.size - 1
        optionPicker.displayedValues = labels
    }
}
