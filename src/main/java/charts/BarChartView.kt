package charts

import android.content.Context
import android.view.View

/**
 * A bar chart of [ChartDataPoint]s; two-way charts hold a positive and a negative series. Tapping a
 * bar tells the two-way selection callback the points under it.
 */
class BarChartView(context: Context) : View(context) {
    var data: List<ChartDataPoint> = emptyList()
        private set
    var negativeData: List<ChartDataPoint> = emptyList()
        private set
    /** Start of the charted period (ms). */
    var startTime = 0L
        private set
    var unit: String? = null
        private set
    var selectedPositive: ChartDataPoint? = null
        private set
    var selectedNegative: ChartDataPoint? = null
        private set
    private var twoWaySelectionCallback: ((ChartDataPoint?, ChartDataPoint?) -> Unit)? = null
    private var movingCallback: ((Long) -> Unit)? = null
    private var emptyDataCallback: ((Boolean) -> Any?)? = null

    fun setTwoWaySelectionCallback(callback: (ChartDataPoint?, ChartDataPoint?) -> Unit) {
        twoWaySelectionCallback = callback
    }

    /** [callback] is told, each time data is set, whether the chart has none. */
    fun setEmptyDataCallback(callback: (Boolean) -> Any?) {
        emptyDataCallback = callback
    }

    /** [callback] is told the new start time when the chart is moved to another period. */
    fun setMovingCallback(callback: ((Long) -> Unit)?) {
        movingCallback = callback
    }

    /** Shows [positive] above and [negative] below the axis, with the given points selected. */
    fun setTwoWayChartData(
        positive: List<ChartDataPoint>,
        negative: List<ChartDataPoint>,
        startTime: Long,
        unit: String?,
        selectedPositive: ChartDataPoint?,
        selectedNegative: ChartDataPoint?,
    ) {
        data = positive
        negativeData = negative
        this.startTime = startTime
        this.unit = unit
        emptyDataCallback?.invoke(positive.isEmpty() && negative.isEmpty())
        select(selectedPositive, selectedNegative)
    }

    /** Selects the given points and tells the selection callback. */
    fun select(positive: ChartDataPoint?, negative: ChartDataPoint?) {
        selectedPositive = positive
        selectedNegative = negative
        invalidate()
        twoWaySelectionCallback?.invoke(positive, negative)
    }

    companion object {
        /**
         * Shows the one-way series [data] of the period from [startTime] on [view], in [unit], with
         * [selected] selected. [defaults] is the caller's mask of defaulted arguments and is not read.
         */
        fun setChartData(
            view: BarChartView,
            data: List<ChartDataPoint>,
            unit: String?,
            startTime: Long,
            selected: ChartDataPoint?,
            defaults: Int,
        ) {
            view.data = data
            view.negativeData = emptyList()
            view.startTime = startTime
            view.unit = unit
            view.selectedPositive = selected
            view.selectedNegative = null
            view.invalidate()
            view.emptyDataCallback?.invoke(data.isEmpty())
        }
    }
}
