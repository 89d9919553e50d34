package playback

import media.LoadInfo
import media.PeriodId

/**
 * Collects the playback events of a [player]: the period queue ([queueTracker]) and the loads and
 * errors of each period.
 */
class PlaybackCollector(var player: PlayerBase?) {
    val queueTracker = QueueTracker()

    val loads = mutableListOf<Pair<PeriodId, LoadInfo>>()

    val errors = mutableListOf<Pair<PeriodId, Exception>>()

    fun onPeriodEvent(index: Int, periodId: PeriodId, info: LoadInfo) {
        loads.add(periodId to info)
    }

    fun onPeriodError(index: Int, periodId: PeriodId, error: Exception) {
        errors.add(periodId to error)
    }
}
