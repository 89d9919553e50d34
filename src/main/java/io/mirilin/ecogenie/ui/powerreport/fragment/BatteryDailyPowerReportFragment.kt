package io.mirilin.ecogenie.ui.powerreport.fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.component.chart.BatteryReportBarChartWrapper

/** A battery's power report of one day: discharged and charged totals and their chart. */
class BatteryDailyPowerReportFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(
        val tvTotalWattsNumber: TextView,
        val tvTotalChargeWattsNumber: TextView,
        val todayReportPowerChart: BatteryReportBarChartWrapper,
        val selectedValueText: TextView,
        val selectedChargeValueText: TextView,
    )
}
