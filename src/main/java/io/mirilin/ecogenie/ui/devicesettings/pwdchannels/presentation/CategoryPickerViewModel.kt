package io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation

import androidx.lifecycle.ViewModel

/** Channel categories to pick from; the picked one goes to [onSelect]. */
class CategoryPickerViewModel : ViewModel() {
    var options: List<String> = emptyList()
    var onSelect: ((String) -> Unit)? = null
}
