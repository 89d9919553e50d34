package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.pv

import android.widget.TextView
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.component.chart.ChartFooterBinding
import io.mirilin.ecogenie.ui.component.chart.SolarPowerBarChartWrapper

/** The detail screen of a Darfon PV inverter: its power chart, total and selected values. */
class DarfonPvFragment : Fragment() {
    lateinit var binding: Binding
    lateinit var footerBinding: ChartFooterBinding

    class Binding(
        val tvTotalPower: TextView,
        val v2pPowerChart: SolarPowerBarChartWrapper,
        val chartSelectedTimeText: TextView,
        val selectedValueText: TextView,
        val secondaryValueText: TextView,
        val tertiaryValueText: TextView,
        val selectedValueUnit: TextView,
    )
}
