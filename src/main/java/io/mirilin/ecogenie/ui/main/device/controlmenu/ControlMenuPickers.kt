package io.mirilin.ecogenie.ui.main.device.controlmenu

import android.widget.NumberPicker

/** The temperatures, in °C, that a control sheet offers. */
val CONTROL_MENU_TEMPERATURES = (16..30).toList()

/** Shows [labels] in the picker, at [index]; a pick hands its index to [onPick]. */
fun NumberPicker.bindOptions(labels: List<String>, index: Int, onPick: (Int) -> Unit) {
    minValue = 0
    maxValue = labels.size - 1
    displayedValues = labels.toTypedArray()
    value = index.coerceIn(0, labels.size - 1)
    setOnValueChangedListener { _, _, picked -> onPick(picked) }
}
