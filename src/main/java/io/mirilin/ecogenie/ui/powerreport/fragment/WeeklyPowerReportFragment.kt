package io.mirilin.ecogenie.ui.powerreport.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import io.mirilin.ecogenie.ui.main.home.entry.component.PowerReportPercentageItem
import java.util.Locale

/** A device's power report of one week: one row per day with its share of the week. */
class WeeklyPowerReportFragment : Fragment() {
    lateinit var args: WeeklyPowerReportFragmentArgs

    /** The rows of the week's days. */
    val percentageItems = MutableLiveData<List<PowerReportPercentageItem>>()

    lateinit var binding: Binding

    /** The share views of the week's seven days, first day first. */
    class Binding(
        val percentage1: android.view.View,
        val percentage2: android.view.View,
        val percentage3: android.view.View,
        val percentage4: android.view.View,
        val percentage5: android.view.View,
        val percentage6: android.view.View,
        val percentage7: android.view.View,
    )

    /** The locale the day names and dates are written in. */
    val locale: Locale
        get() = resources.configuration.locales[0]
}
