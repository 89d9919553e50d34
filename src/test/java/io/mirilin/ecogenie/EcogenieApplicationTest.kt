/*
 * Runs the real EcogenieApplication under Robolectric against a CloudStub, started once per class
 * from a seed file. The stub's URL reaches the app through a system property set in BeforeClass,
 * so it exists before the application is created. The test checks the app's start-up effects and
 * that the splash sends a new install to sign-in. It also checks that MainActivity shows three
 * bottom tabs and switches tabs when it receives view links.
 */
package io.mirilin.ecogenie

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mirilin.ecogenie.network.camera.CameraBitmapCache
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.ecogenie.ui.main.service.ServiceEntryFragment
import io.mirilin.ecogenie.ui.signin.SignInActivity
import io.mirilin.ecogenie.ui.splash.SplashActivity
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EcogenieApplicationTest {

    @Test
    fun theLauncherReachesTheMainScreenWithItsTabs() {
        val app = ApplicationProvider.getApplicationContext<EcogenieApplication>()
        // The fields were injected before onCreate used them.
        assertEquals(stub.baseUrl(), NDEcogenie.instance.config.baseUrl)
        // The control-error view model's monitor must already be observing once onCreate has run.
        assertTrue(app.ecnControlErrorViewModel.monitor.observing.get())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val memoryClass = app.getSystemService(ActivityManager::class.java).memoryClass
        // The cache size is an eighth of the memory class, taken in kilobytes: a memory class of
        // 256 gives 1024 * 256 / 8 = 32768.
        assertEquals(1024 * memoryClass / 8, CameraBitmapCache.memoryCache.maxSize())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity reads the intent the splash started without launching that activity.
        val next = shadowOf(splash).nextStartedActivity
        // A new install signs in first; SignInActivityTest goes on from there.
        assertEquals(SignInActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The titles are compared in menu order.
        assertEquals(listOf("Devices", "Services", "Home"), bar.menu.children.map { it.title.toString() }.toList())
        // The nav host's child fragment manager holds the shown tab as its primary navigation
        // fragment.
        val tabs = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        assertTrue(tabs.primaryNavigationFragment is DeviceEntryFragment)
        // A link to the service tab opens it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ecogenie://app.example/service")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.serviceEntryFragment, bar.selectedItemId)
        assertTrue(tabs.primaryNavigationFragment is ServiceEntryFragment)
        // A control error's link opens the device tab on its gateway.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ecogenie://app.example/device?gatewayUuid=gw-garage-2")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.deviceEntryFragment, bar.selectedItemId)
        // The link's query parameter arrives as the device tab fragment's gatewayUuid argument.
        assertEquals("gw-garage-2", (tabs.primaryNavigationFragment as DeviceEntryFragment).arguments?.getString("gatewayUuid"))
    }

    companion object {
        private lateinit var stub: CloudStub

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            // The base URL is read back from the started stub rather than fixed in the test.
            stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, stub.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopCloud() {
            // The property is cleared before the stub stops, so later test classes do not pick up
            // the URL of a stopped stub.
            System.clearProperty(NDEcogenieConfig.BASE_URL_PROPERTY)
            stub.stop()
        }
    }
}
