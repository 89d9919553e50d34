/*
 * Holds the views of the fuel cell's today screen in two binding holders, which are assigned from
 * outside.
 */
package io.mirilin.ecogenie.ui.main.device.detail.fuelcell.fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.component.chart.ChartFooterBinding
import io.mirilin.ecogenie.ui.component.chart.FuelCellBarChartWrapper

/** Today's detail of a fuel cell: its power chart, total and selected values. */
class FuelCellTodayDetailFragment : Fragment() {
    /**
     * Both bindings are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    lateinit var footerBinding: ChartFooterBinding

    class Binding(
        val tvTotalPower: TextView,
        val todayPowerChart: FuelCellBarChartWrapper,
        val chartSelectedTimeText: TextView,
        val selectedValueText: TextView,
        val secondaryValueText: TextView,
        val tertiaryValueText: TextView,
        val selectedValueUnit: TextView,
    )
}
