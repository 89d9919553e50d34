/*
 * Checks two things on a plain Application. A `ClickDispatcher` given a `LinkPageSelection`
 * holding `PRIVACY_POLICY`'s ordinal must start an `ACTION_VIEW` intent for that page's address.
 * `logFAQEvent` must write an "Analytics" log whose text holds the value and label asserted below.
 */
package io.mirilin.ecogenie.url

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import linkpage.LinkPageSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import servicecontext.ServiceContext
import ui.click.ClickDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkPageURLTest {

    @Test
    fun aPickedHelpLinkOpensItsPageAndTheFaqEventCarriesItsOrdinal() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A bare View is enough to fire `onClick`. The first argument, 99, is passed as is.
        ClickDispatcher(99, ServiceContext(app), LinkPageSelection(LinkPageURL.PRIVACY_POLICY.ordinal)).onClick(View(app))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.vendor.example/en/privacy-policy", opened.action to opened.dataString)

        // The FAQ event carries the page's ordinal as its value and "faq" as its label.
        LinkPageURL.ABOUT_FAQ.logFAQEvent()
        // `last()` takes the newest "Analytics" log and throws if none was written.
        val event = ShadowLog.getLogsForTag("Analytics").last().msg
        // The asserted value ties `ABOUT_FAQ` to ordinal 10, so reordering that enum's constants
        // fails this test. The event text is the failure message.
        assertTrue(event, "value=10" in event && "label=faq" in event)
    }
}
