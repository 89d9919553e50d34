package io.mirilin.ecogenie.ui.signin.walkthrough

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkThroughFragmentTest {

    @Test
    fun pagesGoBackAndOnLogEachPageAndTheLastOneStarts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = WalkThroughFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = fragment.binding.firstView as ViewPager2
        fun state() = pager.currentItem to fragment.binding.startBtn.visibility

        fragment.binding.nextBtn.performClick()
        assertEquals(1 to View.GONE, state())
        fragment.binding.backBtn.performClick()
        assertEquals(0 to View.GONE, state())
        repeat(4) { fragment.binding.nextBtn.performClick() }
        assertEquals(4 to View.VISIBLE, state())
        val logged = ShadowLog.getLogsForTag("Analytics").map { it.msg.substringBefore(' ') }
        assertEquals((1..5).map { "view_sign_in_walk_through_p$it" }, logged.distinct().sorted())

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fragment.binding.startBtn.performClick()
        assertTrue(activity.isFinishing)
    }
}
