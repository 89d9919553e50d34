package app.ui.axischart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.ceil

/**
 * A bar chart of [xAxisCount] labelled values; its y axis tops at the largest value rounded up to
 * a multiple of [getMaxYModulo] ([getMaxYFallback] when there is none above 0).
 */
abstract class AxisChartBase(context: Context) : View(context) {
    open var yAxisCount = 5
    open var xAxisCount = 25
    var mMinY = 0.0
    var mMaxY = 0.0
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    private var values: List<Double?> = emptyList()

    abstract fun getMinYFallback(): Double

    abstract fun getMaxYFallback(): Double

    abstract fun getMaxYModulo(): Int

    /** Sets [mMinY] from the shown values: their least, or [getMinYFallback] without any. */
    open fun resetMinY(values: List<Double?>, timelabel: List<String>) {
        mMinY = values.filterNotNull().minOrNull() ?: getMinYFallback()
    }

    /** Shows [values], one bar each, under the labels [timelabel]; a null value has no bar. */
    fun setData(values: List<Double?>, timelabel: List<String>) {
        this.values = values
        val max = values.filterNotNull().maxOrNull()
        val modulo = getMaxYModulo()
        mMaxY = if (max == null || max <= 0) getMaxYFallback() else ceil(max / modulo) * modulo
        resetMinY(values, timelabel)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val barWidth = width.toFloat() / xAxisCount
        values.take(xAxisCount).forEachIndexed { i, value ->
            if (value != null) {
                val top = ((mMaxY - value) / (mMaxY - mMinY) * height).toFloat()
                canvas.drawRect(i * barWidth, top, (i + 0.8f) * barWidth, height.toFloat(), barPaint)
            }
        }
    }
}
