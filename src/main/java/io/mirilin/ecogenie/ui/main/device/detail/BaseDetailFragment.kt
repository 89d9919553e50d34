package io.mirilin.ecogenie.ui.main.device.detail

import androidx.fragment.app.viewModels
import io.mirilin.ecogenie.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.ecogenie.ui.main.device.detail.datepicker.NDCalendarViewModel

/** A device detail screen, with the calendar its date dialog writes to. */
abstract class BaseDetailFragment : BottomSheetDialogFragment() {
    @JvmField val calendarViewModel = viewModels<NDCalendarViewModel>()
}
