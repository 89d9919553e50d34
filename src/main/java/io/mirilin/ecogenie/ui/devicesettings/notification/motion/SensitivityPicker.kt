package io.mirilin.ecogenie.ui.devicesettings.notification.motion

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import ui.click.ClickDispatcher

/**
 * Picks a motion sensitivity; the index is the Sensitivity ordinal. Done goes through [ClickDispatcher] kind 9.
 */
class SensitivityPicker(context: Context) : BottomSheetView<SensitivityPickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: SensitivityPickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = Sensitivity.values().map { context.getString(it.titleResId) }.toTypedArray()
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        optionPicker.maxValue = labels.size - 1
        optionPicker.value = viewModel.selectedIndex
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(9, viewModel, this))
    }
}
