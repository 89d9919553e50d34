/*
 * Draws a chart covering one day of usage, with 1441 one-minute slots, which is 24 × 60 plus the
 * closing point. In `%` mode the y axis is fixed from 0 to 100. In any other unit, `setEntries`
 * raises the maximum to the next multiple of five, so the six labels `drawYAxisLabels` writes fall
 * on round steps. The hour-label checks use a 12-hour clock and reuse `xCheckCalendar`, so every
 * call overwrites that calendar's time.
 */
package chart

import android.content.Context
import android.graphics.Canvas
import dateutil.setDateTime
import numberformat.applyDigits
import numberformat.formatLabel
import timechart.ChartEntry
import timechart.TimeChartBase
import java.util.Calendar

class UsageLineChart(context: Context) : TimeChartBase(context) {

    override var xAxisCount = 1441
    override var xAxisTimeInterval = 60000
    override var xAxisTimeFormat = xAxisHourFormat
    override val mPaddingTop: Float = TOP_PADDING_1
    override val mPaddingBottom: Float = BOTTOM_PADDING2
    override var maxTimeBetweenPoints = 900000L

    override var yAxisCount = 6
    override val minYFallback: Double = 0.0
    override val maxYFallback: Double = 100.0
    override var yIndicatorDigits = 0
    override var selectedUnit = "%"

    /**
     * Starts with the 0 to 100 fallback range, so the axis can be drawn before any entries are
     * set.
     */
    init {
        mMaxY = maxYFallback
        mMinY = minYFallback
    }

    override fun drawYAxisLabels(
        canvas: Canvas,
        xAxisYStart: Float,
        indicatorPadding: Float,
        labelX: Float,
        yAxisStep: Float
    ) {
        for (i in 0 until yAxisCount) {
            val yPosition = xAxisYStart + (i * yAxisStep) - indicatorPadding
            // Six labels split the range into five steps. A maximum of 25 with a minimum of 0
            // gives 25, 20, 15, 10, 5 and 0.
            var mYStepValue = mMaxY - ((mMaxY - mMinY) / (yAxisCount - 1)) * i

            if (selectedUnit == "%") {
                // Percent labels are rounded to `yIndicatorDigits`, which is 0 here. Other units
                // keep one digit.
                mYStepValue = mYStepValue.applyDigits(yIndicatorDigits)
            } else {
                mYStepValue = mYStepValue.applyDigits(1)
            }
            val label = if (mYStepValue == mMaxY) {
                if (selectedUnit == "%") {
                    mYStepValue.toInt().toString()
                } else {
                    mYStepValue.toString().formatLabel(digit = 1, maxValue = 999999.9)
                }
            } else {
                if (selectedUnit == "%") {
                    mYStepValue.toInt().toString()
                } else {
                    mYStepValue.toString().formatLabel(digit = 1, maxValue = 999999.9)
                }
            }
            canvas.drawText(label, labelX, yPosition, textPaint)
        }
    }

    override fun setEntries(entries: List<ChartEntry>) {
        super.setEntries(entries)
        if (entries.isNotEmpty()) {
            // The start time comes from the first entry, after its timestamp is applied to
            // `xCheckCalendar`. An empty list leaves the start time unchanged.
            xCheckCalendar.setDateTime(entries.first().timestamp)
            startTime = xCheckCalendar.timeInMillis
        }
        if (selectedUnit == "%") {
            mMaxY = 100.0
        } else {
            val maxEntry = entries.maxByOrNull { it.value }
            // With no entries, `mMaxY` keeps its previous value while `mMinY` is still reset to 0.
            maxEntry?.let { entry ->
                // Round the maximum up to a multiple of the number of y-axis steps
                mMaxY = if (entry.value % (yAxisCount - 1) == 0.0) {
                    // A peak of 23 becomes 5 − 3 + 23 = 25, and 12.5 becomes 5 − 2.5 + 12.5 = 15.
                    // A peak that is already a multiple of 5 is kept as it is.
                    entry.value
                } else {
                    (yAxisCount - 1) - (entry.value % (yAxisCount - 1)) + entry.value
                }
            }
        }
        mMinY = 0.0
    }

    override fun isEvenHourLabel(timestamp: Long): Boolean {
        // Only timestamps inside the chart's range can get a label. `Calendar.HOUR` runs from 0 to
        // 11, so hours 0, 2 and so on up to 10 count as even, in both morning and afternoon.
        return if (isInRange(timestamp)) {
            xCheckCalendar.setTimeInMillis(timestamp)
            val hour12 = xCheckCalendar[Calendar.HOUR]
            hour12 % 2 == 0
        } else
            false
    }

    /**
     * Hour labels use the four-hour rule, so only the four-hour marks are treated as hour labels.
     */
    override fun isHourLabel(timestamp: Long): Boolean = isFourHourLabel(timestamp)
    override fun isFourHourLabel(timestamp: Long): Boolean {
        xCheckCalendar.setTimeInMillis(timestamp)
        val hour12 = xCheckCalendar[Calendar.HOUR]
        val min = xCheckCalendar[Calendar.MINUTE]

        // True only exactly on the hour at 12, 4 or 8 o'clock, morning or afternoon. Unlike
        // `isEvenHourLabel`, there is no range check.
        return min == 0 && hour12 % 4 == 0
    }

}
