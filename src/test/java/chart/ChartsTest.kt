/*
 * Checks the axis scaling of three charts. PowerLineChart rounds its largest absolute value up, in
 * watts or kilowatts, and falls back to a range of -2 to 2 when empty. UsageLineChart tops at a
 * multiple of its label step, starts at local midnight and labels every fourth hour.
 * DefaultChartConfig starts at zero and tops at a multiple of four.
 */
package chart

import android.app.Application
import android.graphics.Canvas
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.ui.main.device.detail.battery.view.BatteryInstantLineChart.Companion.ValueUnit
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.ui.chart.DefaultChartConfig
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timechart.ChartEntry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun thePowerChartRoundsItsLargestValueUpInEitherUnit() {
        val chart = PowerLineChart(context)
        val watts = listOf(ChartEntry(0, 120.0), ChartEntry(60_000, -730.0))
        // The largest magnitude is 730, from the negative entry, and it rounds up to 800, so
        // negative values count by their absolute size.
        assertEquals(800.0, chart.computeYMax(watts), 0.0)
        chart.displayUnit = ValueUnit.KW
        // The same data divided by 1000 gives 0.8 in KW, showing the rounding follows the display
        // unit.
        assertEquals(0.8, chart.computeYMax(watts.map { it.copy(value = it.value / 1000) }), 1e-9)
        chart.setEntries(emptyList())
        assertEquals(-2.0 to 2.0, chart.mMinY to chart.mMaxY)
    }

    @Test
    fun theUsageChartTopsAtAMultipleOfItsStepsAndLabelsEveryFourHours() {
        val chart = UsageLineChart(context).apply { selectedUnit = "kWh" }
        val midnight = Calendar.getInstance().apply { set(2025, 0, 2, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        chart.setEntries(listOf(ChartEntry(midnight + 60_000, 3.0), ChartEntry(midnight + 120_000, 23.4)))
        // 23.4 rounds up to 25, the next multiple of the step of 5 seen in the labels below.
        assertEquals(25.0, chart.mMaxY, 1e-9)
        assertEquals(midnight, chart.startTime)
        val hour = 3_600_000L
        // Only exact four-hour marks count: midnight and 4h are labels, while 2h and 4h plus one
        // minute are not.
        assertEquals(listOf(true, false, true, false), listOf(0L, 2 * hour, 4 * hour, 4 * hour + 60_000).map { chart.isHourLabel(midnight + it) })

        val labels = mutableListOf<String>()
        // This Canvas subclass only records the strings passed to drawText, so the order the
        // labels are drawn, top to bottom, can be compared.
        chart.drawYAxisLabels(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { labels += text }
        }, 0f, 0f, 0f, 10f)
        assertEquals(listOf("25.0", "20.0", "15.0", "10.0", "5.0", "0.0"), labels)
    }

    @Test
    fun theDefaultChartStartsAtZeroAndTopsAtAMultipleOfFour() {
        val chart = DefaultChartConfig(context)
        chart.setData(listOf(1.1, 5.2, null), listOf("0", "1", "2"))
        // The maximum 5.2 becomes 8, the next multiple of four, and the null value does not affect
        // the range.
        assertEquals(0.0 to 8.0, chart.mMinY to chart.mMaxY)
        chart.setData(listOf(null), listOf("0"))
        // With only null values the top falls back to 2.
        assertEquals(2.0, chart.mMaxY, 0.0)
    }
}
