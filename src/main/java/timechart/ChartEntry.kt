package timechart

/** A point of a time chart: its [value] at [timestamp] (epoch millis). */
data class ChartEntry(val timestamp: Long, val value: Double)
