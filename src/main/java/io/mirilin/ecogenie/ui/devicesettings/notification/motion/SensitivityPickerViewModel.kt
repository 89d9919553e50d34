package io.mirilin.ecogenie.ui.devicesettings.notification.motion

import androidx.lifecycle.ViewModel

/** The picked sensitivity goes to [onSelect]; [selectedIndex] is the row shown first. */
class SensitivityPickerViewModel : ViewModel() {
    var onSelect: ((Sensitivity) -> Any?)? = null
    var selectedIndex = 0
}
