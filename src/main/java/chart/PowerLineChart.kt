/*
 * Line chart of power readings over a window of 181 one-minute points, which is 180 minutes with
 * both ends included. `computeYMax` turns the readings into a symmetric axis bound rounded to
 * hundreds of watts. `displayUnit` decides whether the readings are treated as W or kW, both when
 * finding the bound and when converting it back. `drawYAxisLabels` writes one-decimal labels from
 * `mMaxY` down to `mMinY`.
 */
package chart

import android.content.Context
import android.graphics.Canvas
import io.mirilin.ecogenie.ui.main.device.detail.battery.view.BatteryInstantLineChart.Companion.ValueUnit
import java.math.RoundingMode
import kotlin.math.abs
import linechart.ChartBase
import numberformat.roundTo
import timechart.ChartEntry

class PowerLineChart(context: Context) : ChartBase(context) {

    override var xAxisCount = 181
    override var xTimeInterval = 60000
    override var maxTimeBetweenPoints = 60000L
    override var xAxisScaleInMinutes = 1
    override val minYFallback: Double get() = -2.0
    override val maxYFallback: Double get() = 2.0

    var displayUnit = ValueUnit.W

    override fun drawYAxisLabels(canvas: Canvas, xAxisYStart: Float, indicatorPadding: Float, labelX: Float, yAxisStep: Float) {
        val count = yAxisCount

        for (i in 0 until count) {
            // Labels step evenly from top to bottom. With `mMaxY` 400, `mMinY` -400 and five
            // labels, they read 400.0, 200.0, 0.0, -200.0 and -400.0.
            val value = mMaxY - ((mMaxY - mMinY) / (count - 1)) * i
            val label = "%.1f".format(roundTo(value, 1, RoundingMode.HALF_UP))
            canvas.drawText(label, labelX, (xAxisYStart + i * yAxisStep) - indicatorPadding, textPaint)
        }
    }

    override fun computeYMax(entries: List<ChartEntry>): Double {
        val values = when (displayUnit) {
            ValueUnit.W -> entries.map { it.value }
            ValueUnit.KW -> entries.map { it.value * 1000 }
        }
        // Values are truncated to Int before taking their size, so 347.9 counts as 347. An empty
        // list gives 0.
        val max = values.maxOfOrNull { abs(it.toInt()) } ?: 0
        // Half of the largest value, rounded up, so an odd value is not cut below it
        val step = (abs(max) + 1) / 2
        // Amount needed to round the step up to the next multiple of 100
        val remainder = 100 - step.mod(100)
        // For a peak of 347 W, the half-step is 174, the remainder is 26, and the total is (174 +
        // 26) × 2 = 400. A peak of 200 W gives a half-step of 100, so the total stays 200. A peak
        // of 1.234 kW is first scaled to 1234, which gives 1400, returned as 1.4.
        val yAxisTotal = ((if (remainder != 100) step + remainder else step) * 2).toDouble()

        return when (displayUnit) {
            ValueUnit.W -> yAxisTotal
            ValueUnit.KW -> yAxisTotal * 0.001
        }
    }
}
