/*
 * Checks with Robolectric that a ClickHandler built around a LoadStateViewHolder, whose footer
 * binding is made from plain views, passes each retry-button tap to the holder's retry action. The
 * action is a Callable that bumps a local counter.
 */
package app.gallery

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import actions.ActionDispatcher
import androidx.test.core.app.ApplicationProvider
import app.controllog.LoadStateViewHolder
import databinding.LoadStateFooterBinding
import java.util.concurrent.Callable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickHandlerTest {
    @Test
    fun theFooterHoldersRetryRunsItsRetryActionOncePerTap() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        var retries = 0
        val binding = LoadStateFooterBinding(LinearLayout(context), View(context), View(context), View(context), 13)
        // The Callable given to ActionDispatcher is the retry action, so retries counts exactly
        // how many taps reached it.
        val holder = LoadStateViewHolder(binding, ActionDispatcher(Callable { ++retries }, 0))

        // Two separate handlers each tap once, and the expected 2 shows that every tap runs the
        // action once.
        ClickHandler(holder, 18).onClick(binding.retryButton)
        ClickHandler(holder, 18).onClick(binding.retryButton)

        assertEquals(2, retries)
    }
}
