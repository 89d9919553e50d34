/*
 * Runs the control-log screen under Robolectric against a cloud stub, with a local HTTP proxy in
 * between. The proxy can drop every request, or fail a set number of next-page requests. Its URL
 * goes into a system property before any test's application starts. A separate handler talks to
 * the stub directly to create logs before launch. Tests launch with device extras, idle to reach
 * the fragment, and poll while responses arrive on other threads.
 */
package io.mirilin.ecogenie.ui.main.device.controllog

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sun.net.httpserver.HttpServer
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControlConfig
import io.mirilin.stubs.CloudStub
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Paths
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import java.io.IOException
import app.gallery.ClickHandler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ControlLogActivityTest {
    @After
    fun reset() {
        // Both switches are shared by the whole class. A count left over, whether positive or
        // driven below zero by forwarded next-page requests, would change the next test's pages.
        appendFailures.set(0)
        down = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread until [done] holds, while the cloud answers on its own threads. */
    private fun await(done: () -> Boolean) {
        // Up to 250 rounds of 20 ms, about five seconds plus idle time, before the test fails.
        for (i in 0 until 250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun launch(intent: Intent) = Robolectric.buildActivity(ControlLogActivity::class.java, intent).setup().get()

    private fun fragmentOf(activity: ControlLogActivity): ControlLogFragment {
        // Idles first so the navigation host's start destination is committed before it is read.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.controlLogNavHostContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as ControlLogFragment
    }

    /**
     * Local midnight of today in the default time zone, the base of every expected window.
     */
    private fun startOfToday() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun withoutADeviceUuidTheScreenCloses() {
        assertTrue(launch(Intent()).isFinishing)
    }

    @Test
    fun withoutADeviceModelTheErrorShowsAndTheListStaysEmpty() {
        val fragment = fragmentOf(launch(Intent().putExtra("device_uuid", ECOCUTE)))
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Device model is required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertNull(fragment.binding!!.recyclerView.adapter)
    }

    @Test
    fun aCloudErrorShowsTheErrorDialogAndUpCloses() {
        // The proxy fails every request from launch on, so the first load fails.
        down = true
        val activity = launch(intent())
        val fragment = fragmentOf(activity)
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Check your network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        assertEquals(0, fragment.adapter.itemCount)
        // Back online, a pull to refresh loads the list again: its logs, or the empty view.
        down = false
        val binding = fragment.binding!!
        // A failed load does not count as empty, so the empty view stays hidden.
        assertEquals(View.GONE, binding.emptyContainer.visibility)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { binding.emptyContainer.visibility == View.VISIBLE || fragment.adapter.itemCount > 0 }
        // The toolbar's Up closes the screen.
        activity.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun todaysLogsPageInAndAFailedPageIsRetried() {
        // 21 logs are made through the direct handler, so the proxy's failure count is untouched.
        // That is one more than the first page of 20.
        runBlocking { repeat(21) { cloud.controlService.controlDevice(ECOCUTE, NDEcocuteControlConfig.BATH_AUTO_ON) } }
        // The first next-page request through the proxy gets a 503; the retry passes because the
        // count is then spent.
        appendFailures.set(1)
        val activity = launch(intent())
        val fragment = fragmentOf(activity)
        val binding = fragment.binding!!
        // The first window is today: from midnight to 86_399_999 ms later, the last millisecond
        // before the next midnight.
        assertEquals(startOfToday() to startOfToday() + 86_399_999, fragment.controlLogViewModel.value.let { it.startTimeFlow.value to it.endTimeFlow.value })

        // The second page failed: the footer shows the error and Retry, which loads it.
        await { fragment.adapter.itemCount == 20 }
        val list = binding.recyclerView
        // Scrolling to the last item of the ConcatAdapter brings the load-state footer into view.
        // It may take several rounds before the footer binds.
        await {
            list.scrollToPosition((list.adapter as ConcatAdapter).itemCount - 1)
            list.findViewById<View>(R.id.load_state_retry)?.visibility == View.VISIBLE
        }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.load_state_error).visibility)
        list.findViewById<View>(R.id.load_state_retry).performClick()
        await { fragment.adapter.itemCount == 21 }
        list.scrollToPosition(0)
        idle()
        assertEquals("Automatic bath", (list.findViewById<TextView>(R.id.control_log_scope)).text.toString())
    }

    @Test
    fun aPickedDayOrTimeRangeReloadsTheList() {
        // The framework's clock (DateUtils.isToday) runs on the wall clock, as the app's does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        runBlocking { cloud.controlService.controlDevice(BATTERY, NDEcocuteControlConfig.BATH_AUTO_ON) }
        val fragment = fragmentOf(launch(intent(BATTERY, "STG_BATTERY_KP_GWBP_A")))
        val binding = fragment.binding!!
        val vm = fragment.controlLogViewModel.value
        val prev = binding.datePicker.findViewById<View>(R.id.btn_prev_day)
        val next = binding.datePicker.findViewById<View>(R.id.btn_next_day)
        await { fragment.adapter.itemCount == 1 }
        assertFalse(next.isEnabled)

        // ◀: yesterday, the whole day, which has no logs.
        prev.performClick()
        await { binding.emptyContainer.visibility == View.VISIBLE }
        val yesterday = startOfToday() - 86_400_000
        assertEquals(yesterday to yesterday + 86_399_999, vm.startTimeFlow.value to vm.endTimeFlow.value)
        assertTrue(next.isEnabled)
        // 89 days back is the earliest day allowed, so the previous-day button turns off.
        binding.datePicker.currentTimestamp = System.currentTimeMillis() - 89 * 86_400_000L
        assertFalse(prev.isEnabled)

        // The date dialog offers the last 90 days; today picked brings today's log back.
        binding.datePicker.findViewById<View>(R.id.date_text).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The minimum is today's midnight less 89 days, which makes 90 days counting today.
        assertEquals(startOfToday() - 89 * 86_400_000L, dialog.datePicker.minDate)
        val today = Calendar.getInstance()
        dialog.updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { fragment.adapter.itemCount == 1 }
        assertEquals(startOfToday(), vm.startTimeFlow.value)

        // A start of 10:00 is applied; an end before it is refused.
        val range = binding.timeRangePicker
        // Opens the time sheet for the text child at textIndex (1 for the start, 2 for the end),
        // sets the hour, and presses done. It then checks that the sheet closed and returns the
        // sheet's minute picker to the caller.
        fun pick(textIndex: Int, hour: Int): NumberPicker {
            range.getChildAt(textIndex).performClick()
            idle()
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<NumberPicker>(R.id.hourPicker).value = hour
            sheet.findViewById<View>(R.id.time_picker_done).performClick()
            idle()
            assertFalse(sheet.isShowing)
            return sheet.findViewById(R.id.minutePicker)
        }
        pick(1, 10)
        // 10 * 3_600_000 is 36_000_000 ms, ten hours after midnight; the end stays at the day's
        // last millisecond.
        assertEquals(startOfToday() + 10 * 3_600_000L to startOfToday() + 86_399_999, vm.startTimeFlow.value to vm.endTimeFlow.value)
        assertEquals("10:00", (range.getChildAt(1) as TextView).text.toString())
        // The end sheet opens on 24:00, whose minutes are locked at 0; an end of 09:00 is refused.
        assertEquals(0, pick(2, 9).maxValue)
        assertEquals("24:00", (range.getChildAt(2) as TextView).text.toString())
        assertEquals(startOfToday() + 86_399_999, vm.endTimeFlow.value)
    }

    @Test
    fun theBackClickHandlerClosesTheScreen() {
        val activity = launch(intent())
        // A ClickHandler built on the activity with 17, clicked with any view, finishes the
        // activity.
        ClickHandler(activity, 17).onClick(View(activity))
        assertTrue(activity.isFinishing)
    }

    private fun intent(uuid: String = ECOCUTE, model: String = "ECOCUTE") =
        Intent().putExtra("device_uuid", uuid).putExtra("device_model", model)

    companion object {
        const val ECOCUTE = "acc-ecocute-1"
        const val BATTERY = "acc-battery-1"
        // The stub and this handler start when the class loads. The handler talks to the stub
        // directly, bypassing the proxy and its failures, to seed logs.
        private val stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        private val cloud = NDEcogenieHandler(NDEcogenieConfig(stub.baseUrl()))

        /** The next page requests that fail, and whether the cloud is unreachable. */
        private val appendFailures = AtomicInteger(0)
        // Volatile because the proxy reads it on the HTTP server's thread while tests write it on
        // theirs.
        @Volatile private var down = false

        /** Stands between the app and the cloud stub, to fail what a test asks. */
        private val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                if (down) throw IOException("cloud unreachable")
                // The count is read and then lowered on every next-page request. With 1, the first
                // such request gets a 503 and leaves 0; later ones see 0 or less and are
                // forwarded.
                if (exchange.requestURI.rawQuery.orEmpty().contains("next=") && appendFailures.getAndDecrement() > 0) {
                    exchange.sendResponseHeaders(503, -1)
                } else {
                    val upstream = URL(stub.baseUrl() + exchange.requestURI.toString().removePrefix("/")).openConnection() as HttpURLConnection
                    val body = upstream.inputStream.use { it.readBytes() }
                    // A length of -1 tells HttpServer there is no body; otherwise the exact byte
                    // count is sent.
                    exchange.sendResponseHeaders(upstream.responseCode, if (body.isEmpty()) -1 else body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
                exchange.close()
            }
            // Started at class load, on the port the system picked for port 0, which the property
            // below reads back.
            start()
        }

        /** The app's cloud client is set up as the application starts: it is given the proxy. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheProxy() {
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, "http://127.0.0.1:${proxy.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopTheCloud() {
            // The property is cleared before the servers stop, so later test classes do not
            // inherit a dead address.
            System.clearProperty(NDEcogenieConfig.BASE_URL_PROPERTY)
            proxy.stop(0)
            stub.stop()
        }
    }
}
