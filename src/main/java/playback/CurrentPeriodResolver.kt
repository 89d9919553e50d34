package playback

import com.google.common.collect.ImmutableList
import media.PeriodId

/** Finds which queued media period the player is in. */
object CurrentPeriodResolver {
    /**
     * The period of [queue] at the player's current period index; with none, [firstPeriod]. An empty
     * timeline has no current period.
     */
    fun resolveCurrentPeriod(
        player: PlayerBase,
        queue: ImmutableList<*>,
        firstPeriod: PeriodId?,
        period: PeriodInfo?,
    ): PeriodId? {
        if (player.timeline().isEmpty) return null
        val index = player.currentPeriodIndex
        return queue.filterIsInstance<PeriodId>().firstOrNull { it.periodIndex == index } ?: firstPeriod
    }
}
