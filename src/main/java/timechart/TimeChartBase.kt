/*
 * Subclasses supply the paddings and the y labels. onDraw draws those labels, then an x label at
 * each slot isHourLabel accepts, then one path through the entries inside the span, scaled between
 * mMinY and mMaxY, which callers set before drawing. setEntries stores a new list and asks for a
 * redraw.
 */
package timechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A line chart over a fixed time span: [xAxisCount] points [xAxisTimeInterval] ms apart from
 * [startTime], x labels in [xAxisTimeFormat] where [isHourLabel] says so, and a y axis from
 * [mMinY] to [mMaxY] in [yAxisCount] labelled steps.
 */
abstract class TimeChartBase(context: Context) : View(context) {
    open var xAxisCount = 25
    /**
     * With the defaults, 25 points one hour (3,600,000 ms) apart span 24 hours from startTime.
     */
    open var xAxisTimeInterval = 3600000
    val xAxisHourFormat = SimpleDateFormat("H", Locale.getDefault())
    open var xAxisTimeFormat = xAxisHourFormat
    abstract val mPaddingTop: Float
    abstract val mPaddingBottom: Float

    /** Points further apart than this are not joined. */
    open var maxTimeBetweenPoints = 3600000L
    open var yAxisCount = 5
    abstract val minYFallback: Double
    abstract val maxYFallback: Double

    /** Decimals of the y labels. */
    open var yIndicatorDigits = 1
    open var selectedUnit = ""
    var mMaxY = 0.0
    var mMinY = 0.0
    var startTime = 0L
    /**
     * Shared by the label checks; each sets its time before reading, so one call does not affect
     * the next.
     */
    val xCheckCalendar: Calendar = Calendar.getInstance()
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 24f }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLUE; style = Paint.Style.STROKE; strokeWidth = 3f }
    private var entries: List<ChartEntry> = emptyList()

    abstract fun drawYAxisLabels(canvas: Canvas, xAxisYStart: Float, indicatorPadding: Float, labelX: Float, yAxisStep: Float)

    open fun setEntries(entries: List<ChartEntry>) {
        this.entries = entries
        invalidate()
    }

    /** Whether [timestamp] lies within the chart's span. */
    fun isInRange(timestamp: Long): Boolean =
        timestamp in startTime..startTime + (xAxisCount - 1).toLong() * xAxisTimeInterval

    open fun isEvenHourLabel(timestamp: Long): Boolean {
        xCheckCalendar.timeInMillis = timestamp
        // E.g. any time from 14:00 to 14:59 gives true, and 15:xx gives false.
        return xCheckCalendar[Calendar.HOUR_OF_DAY] % 2 == 0
    }

    /** Whether the x axis is labelled at [timestamp]: each whole hour. */
    open fun isHourLabel(timestamp: Long): Boolean {
        xCheckCalendar.timeInMillis = timestamp
        return xCheckCalendar[Calendar.MINUTE] == 0
    }

    open fun isFourHourLabel(timestamp: Long): Boolean {
        xCheckCalendar.timeInMillis = timestamp
        // E.g. 08:00 gives true; 08:30 and 10:00 give false.
        return xCheckCalendar[Calendar.MINUTE] == 0 && xCheckCalendar[Calendar.HOUR_OF_DAY] % 4 == 0
    }

    override fun onDraw(canvas: Canvas) {
        val chartHeight = height - mPaddingTop - mPaddingBottom
        drawYAxisLabels(canvas, mPaddingTop, -textPaint.textSize / 3, 0f, chartHeight / (yAxisCount - 1))
        // Room left of the plot for a y label as wide as six digits and a decimal.
        val left = textPaint.measureText("000000.0")
        // E.g. width 1000 and left 100 with 25 points give 900 / 24 = 37.5 px per slot.
        val xStep = (width - left) / (xAxisCount - 1)
        for (i in 0 until xAxisCount) {
            val time = startTime + i.toLong() * xAxisTimeInterval
            if (isHourLabel(time)) canvas.drawText(xAxisTimeFormat.format(time), left + i * xStep, height.toFloat(), textPaint)
        }
        val path = Path()
        var previous: Long? = null
        for (entry in entries.filter { isInRange(it.timestamp) }) {
            // An entry 90 minutes past startTime with hourly slots lands at left + 1.5 xStep.
            val x = left + (entry.timestamp - startTime).toFloat() / xAxisTimeInterval * xStep
            // Higher values sit higher: with mMinY 0, mMaxY 10 and chartHeight 400, a value of 2.5
            // lies 300 px below the top padding.
            val y = mPaddingTop + ((mMaxY - entry.value) / (mMaxY - mMinY) * chartHeight).toFloat()
            // Entries are joined in list order, unsorted; a gap above maxTimeBetweenPoints starts
            // a new subpath, leaving a break in the line.
            if (previous == null || entry.timestamp - previous > maxTimeBetweenPoints) path.moveTo(x, y) else path.lineTo(x, y)
            previous = entry.timestamp
        }
        canvas.drawPath(path, linePaint)
    }

    companion object {
        const val TOP_PADDING_1 = 24f
        const val BOTTOM_PADDING2 = 48f
    }
}
