/*
 * Draws a line chart. setEntries stores the points, sets mMaxY and mMinY, and calls invalidate,
 * and onDraw then maps each entry to pixels with that range. Subclasses supply the fallback range,
 * the rule for the y maximum and the y labels. Once entries exist, the range is symmetric around
 * zero.
 */
package linechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import timechart.ChartEntry

/**
 * A line chart of values over time, [xAxisCount] points [xTimeInterval] ms apart from the first
 * entry; the y axis runs from -[computeYMax] to +[computeYMax] ([minYFallback] to [maxYFallback]
 * without entries) in [yAxisCount] labelled steps.
 */
abstract class ChartBase(context: Context) : View(context) {
    open var xAxisCount = 61
    open var xTimeInterval = 60000

    /** Points further apart than this are not joined. */
    open var maxTimeBetweenPoints = 60000L

    /** Minutes between two x-axis labels. */
    open var xAxisScaleInMinutes = 1
    abstract val minYFallback: Double
    abstract val maxYFallback: Double
    var yAxisCount = 5
    var mMaxY = 0.0
    var mMinY = 0.0
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 24f }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN; style = Paint.Style.STROKE; strokeWidth = 3f }
    private var entries: List<ChartEntry> = emptyList()

    init {
        mMaxY = maxYFallback
        mMinY = minYFallback
    }

    abstract fun computeYMax(entries: List<ChartEntry>): Double

    abstract fun drawYAxisLabels(canvas: Canvas, xAxisYStart: Float, indicatorPadding: Float, labelX: Float, yAxisStep: Float)

    fun setEntries(entries: List<ChartEntry>) {
        this.entries = entries
        if (entries.isEmpty()) {
            mMaxY = maxYFallback
            mMinY = minYFallback
        } else {
            mMaxY = computeYMax(entries)
            // Mirroring keeps zero at the vertical middle. For example, a computeYMax of 500.0
            // gives a range from -500.0 to 500.0.
            mMinY = -mMaxY
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val top = textPaint.textSize
        val chartHeight = height - 2 * top
        // The labels are drawn even without entries, one step every chartHeight/(yAxisCount-1) px.
        // The text size is used as the top and bottom margin.
        drawYAxisLabels(canvas, top, -textPaint.textSize / 3, 0f, chartHeight / (yAxisCount - 1))
        val start = entries.firstOrNull()?.timestamp ?: return
        val left = textPaint.measureText("-0000.0")
        val xStep = (width - left) / (xAxisCount - 1)
        val path = Path()
        var previous: Long? = null
        for (entry in entries) {
            // x counts intervals from the first entry. For example, with a width of 1000, left at
            // 100 and 61 points, xStep is 15, so an entry 120000 ms after the first lands at 130.
            // y runs from top at mMaxY down to top+chartHeight at mMinY.
            val x = left + (entry.timestamp - start).toFloat() / xTimeInterval * xStep
            val y = top + ((mMaxY - entry.value) / (mMaxY - mMinY) * chartHeight).toFloat()
            // A gap longer than maxTimeBetweenPoints starts a new subpath, so the line breaks
            // there. Entries are taken in list order.
            if (previous == null || entry.timestamp - previous > maxTimeBetweenPoints) path.moveTo(x, y) else path.lineTo(x, y)
            previous = entry.timestamp
        }
        canvas.drawPath(path, linePaint)
    }
}
