package clicks

import android.view.View
import io.mirilin.ecogenie.ui.main.device.detail.view.DeviceDetailDatePickerView

/** The ◀ (kind 0) or ▶ (kind 1) button of a date view: moves its date one day back or on. */
class DateStepClickListener(private val view: DeviceDetailDatePickerView, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val current = view.currentTimestamp ?: System.currentTimeMillis()
        view.currentTimestamp = current + if (kind == 0) -DAY_MILLIS else DAY_MILLIS
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
