package chart

/** The time window of a chart: [chartRawTimeLength] hours from [initStartTime] (ms). */
class ChartController(val initStartTime: Long, val chartRawTimeLength: Int) {
    val oneHour = 3_600_000L
}
