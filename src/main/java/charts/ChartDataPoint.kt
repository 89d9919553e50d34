package charts

import io.mirilin.ecogenie.ui.component.chart.ChartDataAble

/** One bar of a power chart: the [value] measured for the period starting at [timestamp]. */
data class ChartDataPoint(private val timestamp: Long, val value: Double) : ChartDataAble {
    fun getTimestamp(): Long = timestamp
}
