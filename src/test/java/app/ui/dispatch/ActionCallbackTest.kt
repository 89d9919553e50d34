/*
 * Two Robolectric checks. The gateway DAO's updateApMode changes only the named row's AP-mode flag
 * and password. An ActionCallback on a FoldTextView reports expansion at once but swaps in the
 * full text only after the main looper runs.
 */
package app.ui.dispatch

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.ecogenie.ui.main.home.entry.component.FoldTextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionCallbackTest {
    @Test
    fun apModeUpdateChangesTheGatewayRow() = runBlocking {
        // A fresh in-memory database is built for this test, and allowMainThreadQueries permits
        // the DAO calls made from the test thread inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), EcogenieDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.gatewayDao()
        dao.insertGateway(GatewayInfo("gw-1", "Home"), emptyList())
        dao.insertGateway(GatewayInfo("gw-2", "Office"), emptyList())

        dao.updateApMode("gw-1", true, "secret-123")

        assertEquals(GatewayInfo("gw-1", "Home", isApModeEnabled = true, apModePassword = "secret-123"), dao.getGateway("gw-1"))
        // The second row keeps its default AP-mode fields, showing the update touches only the row
        // keyed gw-1.
        assertEquals(GatewayInfo("gw-2", "Office"), dao.getGateway("gw-2"))
        db.close()
    }

    @Test
    fun expandTapShowsTheWholeTextAfterTheClickAndReportsExpanded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = FoldTextView(activity).apply { text = "Save energy... More" }
        activity.setContentView(view)
        val reported = mutableListOf<Boolean>()

        // The lambda records each expanded flag the callback reports, so reported holds every call
        // in order.
        ActionCallback(view, "Save energy every day", { expanded: Boolean -> reported.add(expanded) }, 0).invoke(null)

        assertEquals(listOf(true), reported)
        // Before idling, the text is still the folded one, so the replacement is posted to the
        // main looper rather than applied inside invoke.
        assertEquals("Save energy... More", view.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Save energy every day", view.text.toString())
    }
}
