package io.mirilin.ecogenie.ui.devicesettings.notification.thermo

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import ui.click.ClickDispatcher

/**
 * Picks a humidity from minHumidity to 100 %; the index is the offset from minHumidity. Done goes
 * through [ClickDispatcher] kind 12.
 */
class HumidityPicker(context: Context) : BottomSheetView<ThermoPickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: ThermoPickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = (viewModel.minHumidity..100).map { "$it%" }.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = viewModel.selectedIndex
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(12, viewModel, this))
    }
}
