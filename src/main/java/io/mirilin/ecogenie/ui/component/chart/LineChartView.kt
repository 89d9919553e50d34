package io.mirilin.ecogenie.ui.component.chart

import android.content.Context
import android.view.View

/** A line chart of [ChartDataAble] points; a point selected on it goes to the selection callback. */
class LineChartView(context: Context) : View(context) {
    var rawData: List<ChartDataAble> = emptyList()
        private set
    /** The unit the selected value is shown in. */
    var unit: String? = null
        private set
    private var selectionCallback: ((ChartDataAble) -> Unit)? = null

    fun setSelectionCallback(callback: (ChartDataAble) -> Unit) {
        selectionCallback = callback
    }

    fun setSelectedUnit(selectedUnit: String) {
        unit = selectedUnit
        invalidate()
    }

    fun setRawData(data: List<ChartDataAble>) {
        rawData = data
        invalidate()
    }
}
