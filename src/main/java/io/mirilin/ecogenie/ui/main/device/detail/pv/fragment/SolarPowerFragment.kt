package io.mirilin.ecogenie.ui.main.device.detail.pv.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.component.chart.SolarPowerBarChartWrapper

/** The detail screen of a solar power system: its power chart, total, selected value and note. */
class SolarPowerFragment : Fragment() {
    lateinit var binding: Binding
    lateinit var footerBinding: FooterBinding

    class Binding(
        val tvTotalPower: TextView,
        val v2pPowerChart: SolarPowerBarChartWrapper,
        val titleText: TextView,
        val valueText: TextView,
        val unitText: TextView,
        val periodText: TextView,
        val captionText: TextView,
    )

    class FooterBinding(val divider: View, val noteText: TextView, val noteIcon: ImageView)
}
