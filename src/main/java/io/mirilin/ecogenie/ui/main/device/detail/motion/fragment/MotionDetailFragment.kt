package io.mirilin.ecogenie.ui.main.device.detail.motion.fragment

import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.main.device.detail.view.DeviceDetailDatePickerView

/** The detail of a motion sensor: the motions it saw up to a chosen time. */
class MotionDetailFragment : Fragment() {
    /** The time (ms) up to which motions are listed; null for now. */
    var timeLimit: Long? = null
        private set

    fun onTimeSelected(limit: Long) {
        timeLimit = limit
    }

    /** The day picker of the motion gallery. */
    var gallery: DeviceDetailDatePickerView? = null

    /** The time the list was last loaded for, and its end time (null: open). */
    var loadedRange: Pair<Long, Long?>? = null
        private set

    /** Loads the motions of the day of [timestamp] again, up to [endTime]. */
    fun reloadData(timestamp: Long, endTime: Long?) {
        loadedRange = timestamp to endTime
    }
}
