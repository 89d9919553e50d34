package chartdata

/** A value of a chart measured over the period from [startTime] to [endTime] (ms). */
class ChartDataPoint(private val startTime: Long, private val endTime: Long) {
    fun startTime(): Long = startTime

    fun endTime(): Long = endTime
}
