package app.viewmodel.error

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import gateway.GatewayTypeC
import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.signin.SignInActivity
import io.mirilin.ecogenie.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlErrorViewModelTest {

    @Test
    fun aControlErrorGivesTheNotificationWithTheDeepLink() {
        val app = ApplicationProvider.getApplicationContext<EcogenieApplication>()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val repository = app.ecnControlErrorViewModel.monitor.repository

        // A source that reports no gateway has no error to show.
        repository.statuses.value = null
        assertTrue(notifications.allNotifications.isEmpty())

        repository.alerts.value = GatewayTypeC("gw-home-1", "Home gateway", "The water heater refused a command")
        val notification = notifications.allNotifications.single()
        assertEquals("event_channel", notification.channelId)
        assertEquals(R.drawable.ic_gateway_type_c, notification.smallIcon.resId)
        assertEquals("Home gateway", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The water heater refused a command", notification.extras.getString(Notification.EXTRA_TEXT))

        val link = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, link.component?.className)
        assertEquals(Uri.parse("ecogenie://app.example/device?gatewayUuid=gw-home-1"), link.data)
        // Opened on a new install, the link goes on to the sign-in, which hands it on to the main screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component?.className)
        assertEquals(link.data, next.data)
    }
}
