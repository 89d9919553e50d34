package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.battery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.component.chart.LineChartWrapper

/** The detail screen of a Darfon battery: a line chart of usage and charge, with the selected values. */
class DarfonBatteryFragment : Fragment() {
    lateinit var lineChartWrapper: LineChartWrapper
    lateinit var footerBackground: View
    lateinit var footerText: TextView
    lateinit var footerIcon: ImageView
    lateinit var chartSelectedTimeTextView: TextView
    lateinit var batteryUsageSelectedValueTextView: TextView
    lateinit var batteryUsageSelectedValueUnit: TextView
    lateinit var batteryPercentSelectedValueTextView: TextView
    lateinit var batteryPercentSelectedValueUnit: TextView
    lateinit var vDivider: View

    /** Whether a selected point also shows its charge level. */
    var showsPercent = false
        private set

    fun updateSelectedValueState(hasPercent: Boolean) {
        showsPercent = hasPercent
    }
}
