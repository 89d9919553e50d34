package io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker

import androidx.lifecycle.ViewModel

/** Ampere thresholds to pick from; the picked value goes to [onSelect]. */
class AmperePickerViewModel : ViewModel() {
    var values: List<Int> = emptyList()
    var selectedIndex = 0
    var onSelect: ((Int) -> Unit)? = null
}
