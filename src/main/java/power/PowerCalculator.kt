package power

import charts.ChartDataPoint

/** Power figures of chart points. */
object PowerCalculator {
    /** The power a point stands for; negative for power flowing back. */
    fun powerOf(point: ChartDataPoint): Double = point.value
}
