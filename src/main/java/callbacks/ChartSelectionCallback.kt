/*
 * Links a power chart's two-way selection to the fragment that owns it. invoke casts target to the
 * fragment class that matches kind and writes formatted power into that fragment's binding texts.
 * Single-series screens use only the positive point, while kinds 3 and 5 also show the negative
 * one. Any other kind leaves every text as it is.
 */
package callbacks

import charts.ChartDataPoint
import format.NumberFormatter
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment
import io.mirilin.ecogenie.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.pv.fragment.SolarPowerFragment
import io.mirilin.ecogenie.ui.powerreport.fragment.BatteryDailyPowerReportFragment
import kotlin.math.abs
import power.PowerCalculator

/**
 * Shows the bar selected on a power chart in its screen's value texts, chosen by [kind]: the
 * positive point's power and, on two-way charts, the negative one's. No point shows "--".
 */
class ChartSelectionCallback(val target: Any, val kind: Int) : (ChartDataPoint?, ChartDataPoint?) -> Unit {
    override fun invoke(positive: ChartDataPoint?, negative: ChartDataPoint?) {
        // If target is not of the class its kind expects, the cast throws ClassCastException.
        when (kind) {
            2 -> (target as DarfonPvFragment).binding.selectedValueText.text = valueText(positive)
            3 -> {
                val binding = (target as DarfonT2msFragment).binding
                binding.selectedValueText.text = valueText(positive)
                binding.secondaryValueText.text = valueText(negative)
            }
            5 -> {
                val binding = (target as BatteryDailyPowerReportFragment).binding
                binding.selectedValueText.text = valueText(positive)
                binding.selectedChargeValueText.text = valueText(negative)
            }
            8 -> (target as FuelCellTodayDetailFragment).binding.selectedValueText.text = valueText(positive)
            13 -> (target as SolarPowerFragment).binding.valueText.text = valueText(positive)
        }
    }

    /**
     * Power is shown without its sign: a point whose power is -1.5 is formatted from 1.5, the same
     * as a positive 1.5.
     */
    private fun valueText(point: ChartDataPoint?): String =
        point?.let { NumberFormatter.format(abs(PowerCalculator.powerOf(it))) } ?: "--"
}
