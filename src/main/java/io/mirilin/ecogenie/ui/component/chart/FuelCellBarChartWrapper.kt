package io.mirilin.ecogenie.ui.component.chart

import android.content.Context
import android.widget.FrameLayout
import charts.BarChartView

/** The fuel cell power chart: its [chartView] and what runs when it has no data to show. */
class FuelCellBarChartWrapper(context: Context) : FrameLayout(context) {
    var chartView: BarChartView? = null

    /** [callback] is told, each time the chart gets data, whether it has none. */
    fun setEmptyDataCallback(callback: (Boolean) -> Any?) {
        chartView?.setEmptyDataCallback(callback)
    }
}
