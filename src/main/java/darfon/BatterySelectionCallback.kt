package darfon

import batterychart.BatteryChartData
import format.NumberFormatter
import io.mirilin.ecogenie.ui.component.chart.ChartDataAble
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment

/** What a Darfon battery chart does with a selected point, chosen by [kind]. */
class BatterySelectionCallback(val target: Any, val kind: Int) : (ChartDataAble) -> Unit {
    override fun invoke(point: ChartDataAble) {
        when (kind) {
            // The selected usage and unit; the charge level only when the chart's data has one.
            0 -> {
                val fragment = target as DarfonBatteryFragment
                val data = point as BatteryChartData
                fragment.batteryUsageSelectedValueTextView.text = NumberFormatter.format(data.usage)
                fragment.batteryUsageSelectedValueUnit.text = data.unit
                if (fragment.showsPercent) {
                    fragment.batteryPercentSelectedValueTextView.text = data.batteryPercent?.let { NumberFormatter.format(it) } ?: "--"
                }
            }
        }
    }
}
