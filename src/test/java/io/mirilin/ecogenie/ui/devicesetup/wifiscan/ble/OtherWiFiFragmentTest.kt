package io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import io.mirilin.product.libraryshared.gateway.ble.BleGatewayDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import validation.Validator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherWiFiFragmentTest {

    @Test
    fun connectIsEnabledByValidInputsOfTheSecurityTypeAndSendsTheNetworkOverBle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = OtherWiFiFragment().apply { bleDevice = BleGatewayDevice("AA:BB") }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.binding

        // Each field's rules speak of that field.
        b.ssidInput.editText.setText(" Home")
        b.passwordInput.editText.setText("short")
        fun failing(validators: List<(String) -> Boolean>, text: String) = validators.filterNot { it(text) }.map { (it as Validator).message }
        assertEquals(listOf("The network name cannot start with a space."), failing(b.ssidInput.validators, " Home"))
        assertEquals(listOf("The password must be 8 to 63 characters long."), failing(b.passwordInput.validators, "short"))
        assertFalse(b.connectButton.isEnabled)

        // WPA: both valid.
        b.ssidInput.editText.setText("Home")
        assertFalse(b.connectButton.isEnabled)
        b.passwordInput.editText.setText("long enough")
        assertTrue(b.connectButton.isEnabled)

        // OPEN: the name alone, the password hidden and not sent.
        b.passwordInput.editText.setText("short")
        assertFalse(b.connectButton.isEnabled)
        b.openSecurityButton.performClick()
        assertEquals(View.INVISIBLE, b.passwordInput.visibility)
        assertTrue(b.connectButton.isEnabled)
        b.connectButton.performClick()
        assertEquals(listOf("Home" to ""), fragment.bleDevice!!.joinRequests)

        b.wpaSecurityButton.performClick()
        assertFalse(b.connectButton.isEnabled)
    }
}
