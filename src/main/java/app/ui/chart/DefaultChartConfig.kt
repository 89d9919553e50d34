/*
 * Supplies fixed chart settings: fallback Y range 0 to 2, Y modulo 4, axis counts 5 and 25, and a
 * minimum Y reset to zero regardless of data.
 */
package app.ui.chart

import android.content.Context
import app.ui.axischart.AxisChartBase

open class DefaultChartConfig(context: Context) : AxisChartBase(context) {
    private val fallbackMaxY: Double = 2.0
    private val yModulo: Int = 4
    override var yAxisCount: Int = 5
    override var xAxisCount: Int = 25

    override fun getMinYFallback(): Double = 0.0

    override fun getMaxYFallback(): Double = fallbackMaxY

    override fun getMaxYModulo(): Int = yModulo

    override fun resetMinY(values: List<Double?>, timelabel: List<String>) {
        mMinY = 0.0
    }
}
