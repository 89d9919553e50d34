package io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.room.Room
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherWiFiFragmentTest {
    private val stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))

    @After
    fun stop() {
        stub.stop()
        db?.close()
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { shadowOf(it).message.toString() to it }

    /** The form for the gateway [uuid], with its view model as the app's DI builds it against the stub. */
    private fun form(uuid: String): OtherWiFiFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = OtherWiFiFragment().apply { arguments = bundleOf("uuid" to uuid) }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        db = Room.inMemoryDatabaseBuilder(activity, EcogenieDatabase::class.java).build()
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                WiFiSettingCloudViewModel(DeviceRepository(NDEcogenieHandler(NDEcogenieConfig(stub.baseUrl())), db!!)) as T
        })[WiFiSettingCloudViewModel::class.java]
        return fragment
    }

    private var db: EcogenieDatabase? = null

    private fun await(done: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun connectIsEnabledByValidInputsAndAsksTheCloudWhoseAnswersAreShown() {
        val fragment = form("gw-unknown")
        val b = fragment.binding

        b.ssidInput.editText.setText("Home")
        b.passwordInput.editText.setText("short")
        assertFalse(b.connectButton.isEnabled)
        b.passwordInput.editText.setText("long enough")
        assertTrue(b.connectButton.isEnabled)
        b.passwordInput.editText.setText("short")
        b.openSecurityButton.performClick()
        assertEquals(View.INVISIBLE, b.passwordInput.visibility)
        assertTrue(b.connectButton.isEnabled)

        // Connecting (2) shows that the gateway is still connecting; the cloud's refusal (1) its error.
        b.connectButton.performClick()
        val stillConnecting = "The gateway is still connecting to the network. Try again?"
        await { dialogs().size >= 2 }
        assertEquals(2, dialogs().size)
        assertEquals(stillConnecting, dialogs()[0].first)
        assertEquals("Unknown error", shadowOf(dialogs()[1].second).title.toString())

        // Its button connects again.
        dialogs()[0].second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(stillConnecting, stillConnecting), dialogs().map { it.first }.filter { it == stillConnecting })
    }

    @Test
    fun aNetworkTheCloudAcceptsLeadsOnToTheDeviceList() {
        val fragment = form("gw-home-1")
        val nav = NavHostController(fragment.requireContext())
        val pages = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("page")
        }
        nav.navigatorProvider.addNavigator("page", pages)
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            listOf(R.id.wifiScanningFragment, R.id.deviceListFragment).forEach { page -> addDestination(pages.createDestination().apply { id = page }) }
            setStartDestination(R.id.wifiScanningFragment)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)

        fragment.binding.ssidInput.editText.setText("Home")
        fragment.binding.passwordInput.editText.setText("long enough")
        fragment.binding.connectButton.performClick()
        await { nav.currentDestination?.id == R.id.deviceListFragment }
    }
}
