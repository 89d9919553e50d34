/*
 * Drives the BLE branch of the device set-up. An activity started with only a BLE address opens on
 * the Wi-Fi form, and the form validates the network name and password as they are typed. The
 * second test walks both fields through their rules, then checks what the connect button sends to
 * the BLE device for the chosen security.
 */
package io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.DeviceSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtherWiFiFragmentTest {
    /** The set-up over BLE, for the gateway at the Intent's BLE address. */
    private val activity = Robolectric.buildActivity(
        DeviceSetupActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), DeviceSetupActivity::class.java).putExtra("address", "02:00:00:00:00:01"),
    ).setup().get()

    /** Without a gateway uuid the set-up opens on the BLE form. */
    private fun form(): OtherWiFiFragment {
        // Idling runs the queued navigation work, so the start destination is attached before the
        // host is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.deviceSetupNavHostContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as OtherWiFiFragment
    }

    @Test
    fun theSetupWithoutAGatewayOpensTheBleFormAndItsBackClosesIt() {
        form()
        // The toolbar's navigation button is its ImageButton child; clicking it on this first
        // screen finishes the activity.
        activity.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachFieldShowsItsFirstFailingRuleAndValidOnesSendTheNetworkToTheIntentsGatewayOverBle() {
        val fragment = form()
        val b = fragment.binding
        // Errors show as soon as the text changes, with no press of connect.
        b.ssidInput.editText.setText(" Home")
        b.passwordInput.editText.setText("")
        assertEquals("The network name cannot start with a space.", b.ssidInput.errorText.text.toString())
        assertEquals("Enter the password.", b.passwordInput.errorText.text.toString())
        b.passwordInput.editText.setText("short")
        assertEquals("The password must be 8 to 63 characters long.", b.passwordInput.errorText.text.toString())

        // WPA: both valid, and the messages go.
        b.ssidInput.editText.setText("Home")
        assertEquals("", b.ssidInput.errorText.text.toString())
        assertFalse(b.connectButton.isEnabled)
        // Nine characters pass the length rule, but the non-ASCII letters break the character
        // rule.
        b.passwordInput.editText.setText("pässwörd1")
        assertEquals("The password may only hold letters, digits, spaces and symbols.", b.passwordInput.errorText.text.toString())
        assertFalse(b.connectButton.isEnabled)
        b.passwordInput.editText.setText("long enough")
        assertTrue(b.connectButton.isEnabled)

        // OPEN: the name alone, the password hidden and not sent.
        b.passwordInput.editText.setText("short")
        b.openSecurityButton.performClick()
        // INVISIBLE, not GONE, so the field keeps its space in the layout.
        assertEquals(View.INVISIBLE, b.passwordInput.visibility)
        assertTrue(b.connectButton.isEnabled)
        b.connectButton.performClick()
        assertEquals("02:00:00:00:00:01", fragment.bleDevice!!.address())
        // There is one join request, carrying the name and an empty password rather than the typed
        // one.
        assertEquals(listOf("Home" to ""), fragment.bleDevice!!.joinRequests)
    }
}
