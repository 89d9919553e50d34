package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.t2ms

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.component.chart.ChartFooterBinding
import io.mirilin.ecogenie.ui.component.chart.PowerConsumptionChartWrapper

/**
 * The detail screen of a Darfon T2MS meter: a two-way chart of power bought (V2P) and sold (P2V),
 * their totals and the selected values.
 */
class DarfonT2msFragment : Fragment() {
    lateinit var binding: Binding
    lateinit var footerBinding: ChartFooterBinding
    lateinit var viewModel: DarfonT2msViewModel

    /** Formats of the two totals, each with one %s for the number. */
    @StringRes
    var v2pTextRes = 0
    @StringRes
    var p2vTextRes = 0

    class Binding(
        val tvV2PPower: TextView,
        val tvP2VPower: TextView,
        val v2pPowerChart: PowerConsumptionChartWrapper,
        val divider: View,
        val selectedValueLabel: TextView,
        val secondaryValueLabel: TextView,
        val selectedValueText: TextView,
        val selectedTimeText: TextView,
        val secondaryValueText: TextView,
        val secondaryTimeText: TextView,
        val selectedValueUnit: TextView,
        val secondaryValueUnit: TextView,
    )
}
