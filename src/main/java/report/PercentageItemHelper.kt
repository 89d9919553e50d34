package report

import io.mirilin.ecogenie.ui.main.home.entry.component.PowerReportPercentageItem
import kotlin.math.roundToInt

object PercentageItemHelper {
    /**
     * Sets each item's share of the summed primary values, rounded to whole percent: 1, 1 and 2
     * give 25, 25 and 50. A zero total gives every item 0.
     */
    fun updatePercentages(items: List<PowerReportPercentageItem>) {
        val total = items.sumOf { it.primaryValue }
        for (item in items) {
            item.percentage = if (total == 0.0) 0 else (item.primaryValue * 100 / total).roundToInt()
        }
    }
}
