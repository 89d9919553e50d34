/*
 * Runs a first launch under Robolectric and checks the walk-through from start to finish.
 * `start()` builds the splash activity and returns the intent it started. That intent opens the
 * sign-in activity, whose single walk-through fragment is paged with its next and back buttons.
 * The test then checks the page index, the start button's visibility and the page-view events
 * logged under "Analytics". With notification permission granted, start must open the main
 * activity and finish sign-in. A second `start()` must then lead straight to the main activity.
 */
package io.mirilin.ecogenie.ui.signin

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment
import io.mirilin.ecogenie.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    /** Starts the launcher and gives the screen it opens. */
    private fun start(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Running everything queued on the main looper lets any work the splash queued finish
        // before its started intent is read; the result is null if the splash started nothing.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun aNewInstallWalksThroughToTheMainScreenAndTheNextStartGoesStraightThere() {
        // Passing the splash's own intent gives sign-in whatever extras the splash put on it.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, start()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // `single()` throws unless exactly one fragment is attached, so any extra fragment breaks
        // this line.
        val walkThrough = signIn.supportFragmentManager.fragments.single() as WalkThroughFragment
        val pager = walkThrough.binding.pager as ViewPager2
        fun state() = pager.currentItem to walkThrough.binding.startBtn.visibility

        walkThrough.binding.nextBtn.performClick()
        // Next then back must land on index 0 again, with start still hidden.
        walkThrough.binding.backBtn.performClick()
        assertEquals(0 to View.GONE, state())
        // Four clicks from index 0 reach index 4, the fifth page, where start must show.
        repeat(4) { walkThrough.binding.nextBtn.performClick() }
        assertEquals(4 to View.VISIBLE, state())
        // Only the first word of each log message, the event name, is kept. `distinct()` is needed
        // because the first page is shown twice, and `sorted()` because names are compared as a
        // set; single-digit suffixes sort correctly as text. Names count from 1 while pager
        // indexes count from 0.
        val logged = ShadowLog.getLogsForTag("Analytics").map { it.msg.substringBefore(' ') }
        assertEquals((1..5).map { "view_sign_in_walk_through_p$it" }, logged.distinct().sorted())

        // Granting the permission first keeps the test from depending on what start does when it
        // is missing.
        shadowOf(ApplicationProvider.getApplicationContext<EcogenieApplication>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        walkThrough.binding.startBtn.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(signIn).nextStartedActivity.component?.className)
        assertTrue(signIn.isFinishing)
        // A fresh splash, built after sign-in finished, must now go straight to the main activity.
        assertEquals(MainActivity::class.java.name, start().component?.className)
    }
}
