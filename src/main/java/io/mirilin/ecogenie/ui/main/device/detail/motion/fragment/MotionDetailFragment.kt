package io.mirilin.ecogenie.ui.main.device.detail.motion.fragment

import androidx.fragment.app.Fragment

/** The detail of a motion sensor: the motions it saw up to a chosen time. */
class MotionDetailFragment : Fragment() {
    /** The time (ms) up to which motions are listed; null for now. */
    var timeLimit: Long? = null
        private set

    fun onTimeSelected(limit: Long) {
        timeLimit = limit
    }
}
