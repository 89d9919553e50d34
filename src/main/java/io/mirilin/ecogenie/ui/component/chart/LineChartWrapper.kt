package io.mirilin.ecogenie.ui.component.chart

import android.content.Context
import android.widget.FrameLayout

/** Holds a detail screen's line chart, [chartView]. */
class LineChartWrapper(context: Context) : FrameLayout(context) {
    var chartView: LineChartView? = null
}
