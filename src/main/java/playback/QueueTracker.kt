package playback

import com.google.common.collect.ImmutableList

/**
 * The player's queue of media periods: the first (playing), the latest (loading) and the current
 * one, and the timeline last seen ([timeline]).
 */
class QueueTracker {
    var queue: ImmutableList<*> = ImmutableList.of<Any>()

    var firstPeriod: Any? = null

    var latestPeriod: Any? = null

    var currentPeriod: Any? = null

    var period: Any? = null

    var timeline: Any? = null

    fun update(timeline: Any?) {
        this.timeline = timeline
    }
}
