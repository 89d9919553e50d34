package io.mirilin.ecogenie.ui.main.device.detail.datepicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The date picked in a screen's date dialog. */
class NDCalendarViewModel : ViewModel() {
    /** The picked date (epoch millis); null once the dialog is cancelled. */
    @JvmField val minDtm = MutableLiveData<Long?>()
}
