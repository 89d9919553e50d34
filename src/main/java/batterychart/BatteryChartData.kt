package batterychart

import io.mirilin.ecogenie.ui.component.chart.ChartDataAble

/** One point of the battery chart: the [usage] in [unit] at [timestamp], and the charge level when known. */
data class BatteryChartData(
    val timestamp: Long,
    val usage: Double,
    val unit: String,
    val batteryPercent: Double?,
) : ChartDataAble
