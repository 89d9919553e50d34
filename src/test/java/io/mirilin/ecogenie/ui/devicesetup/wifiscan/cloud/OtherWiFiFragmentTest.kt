/*
 * Drives the cloud branch of the device set-up against a cloud stub seeded from a JSON file. The
 * stub runs once for the whole class. Its URL goes into a system property before any activity
 * starts, so the app's client is pointed at it. Each test opens the form for a gateway uuid,
 * submits a network, and waits for results that arrive on network threads.
 */
package io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.DeviceSetupActivity
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.stubs.CloudStub
import java.net.URL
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OtherWiFiFragmentTest {
    /**
     * Set by form() and read by page(), so page() must not run before form().
     */
    private lateinit var host: NavHostFragment

    /** The set-up opened by an Intent on the form of the gateway [uuid]. */
    private fun form(uuid: String): OtherWiFiFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceSetupActivity::class.java).putExtra("uuid", uuid)
        val activity = Robolectric.buildActivity(DeviceSetupActivity::class.java, intent).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.deviceSetupNavHostContainer) as NavHostFragment
        idle()
        return page() as OtherWiFiFragment
    }

    private fun page(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds plus idle time. Each round runs
     * queued main-thread work, so network callbacks are delivered.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aNetworkTheCloudTakesForTheGatewayLeadsOnToTheDeviceList() {
        val b = form("gw-home-1").binding
        b.ssidInput.editText.setText("Home")
        b.passwordInput.editText.setText("long enough")
        b.connectButton.performClick()
        await { page() is DeviceEntryFragment }
        // Reads the gateway straight from the stub with spaces stripped, so JSON formatting does
        // not matter, and checks that the SSID was stored.
        assertTrue(URL(stub.baseUrl() + "v1/gateways/gw-home-1").readText().replace(" ", "").contains("\"wifiSsid\":\"Home\""))
    }

    @Test
    fun thePendingRequestIsNoAnswerOnlyTheCloudsRefusalShows() {
        val b = form("gw-unknown").binding
        b.ssidInput.editText.setText("Home")
        b.openSecurityButton.performClick()
        b.connectButton.performClick()
        await { dialogs().isNotEmpty() }
        // One more idle lets any further dialog show. The list then holds every dialog raised, and
        // only the one titled Unknown error may be among them.
        idle()
        assertEquals(listOf("Unknown error"), dialogs().map { shadowOf(it).title.toString() })
    }

    companion object {
        private lateinit var stub: CloudStub

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, stub.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopCloud() {
            System.clearProperty(NDEcogenieConfig.BASE_URL_PROPERTY)
            stub.stop()
        }
    }
}
