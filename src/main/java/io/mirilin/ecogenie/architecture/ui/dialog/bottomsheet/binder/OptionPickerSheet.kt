/*
 * Fills a one-column picker sheet from a view model: subclasses give the labels and start index,
 * bind fills the picker when BottomSheetView.show runs, then wires the Done button.
 */
package io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import ui.click.ClickDispatcher

/**
 * A sheet with one option picker (`view_modal_option_picker`) showing [labels], opened at
 * [selectedIndex]; Done goes through [ClickDispatcher] kind [doneKind].
 */
abstract class OptionPickerSheet<VM>(context: Context, private val doneKind: Int) : BottomSheetView<VM>(context) {
    override val layoutId: Int
        get() = R.layout.view_modal_option_picker

    /**
     * Set only in bind, so reading it before the sheet is shown throws.
     */
    lateinit var optionPicker: NumberPicker

    abstract fun labels(viewModel: VM): Array<String>

    open fun selectedIndex(viewModel: VM): Int = 0

    override fun bind(viewModel: VM, lifecycleOwner: LifecycleOwner) {
        optionPicker = contentView().findViewById(R.id.optionPicker)
        val labels = labels(viewModel)
        optionPicker.displayedValues = labels
        optionPicker.minValue = 0
        // The picker's values are label indexes, so three labels give the range 0 to 2.
        optionPicker.maxValue = labels.size - 1
        // The start index must fall in that range.
        optionPicker.value = selectedIndex(viewModel)
        // The Done tap goes to ClickDispatcher with the kind, the view model and this sheet.
        contentView().findViewById<View>(R.id.option_picker_done).setOnClickListener(ClickDispatcher(doneKind, viewModel, this))
    }
}
