package clicks

import android.view.View
import io.mirilin.ecogenie.ui.main.device.detail.view.TimeRangePickerView

/**
 * The start (kind 0) or end (kind 1) time of a range view: asks its listener for a time picker
 * opened on that time.
 */
class TimeTextClickListener(private val view: TimeRangePickerView, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val (hour, minute) = if (kind == 0) view.getFromTime() else view.getToTime()
        view.onTimePickerRequestListener?.invoke(kind == 0, hour, minute)
    }
}
