/*
 * Robolectric tests of the device tab against a local cloud stub. The stub is seeded from a JSON
 * file, and its fixed port is published as a system property before the class runs. Each test
 * builds MainActivity, takes the DeviceEntryFragment that is the nav host's primary fragment, and
 * waits until its adapter holds five devices. Tests then drive cards, sheets, callbacks and menu
 * actions directly. They check results in the stub's dashboard JSON fetched over HTTP, in intents
 * recorded by the activity shadow, and in the latest dialog or posted notification. The stub is
 * stopped after every test, and two tests stop it early to reach the failure paths.
 */
package io.mirilin.ecogenie.ui.main.device.entry

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.dispatch.ActionCallback
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity
import io.mirilin.ecogenie.ui.main.device.entry.component.AirConRing
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryAdapter
import io.mirilin.ecogenie.ui.main.device.settingmenu.data.SettingMenuItem
import io.mirilin.ecogenie.ui.signin.SignInActivity
import io.mirilin.ecogenie.ui.splash.SplashActivity
import io.mirilin.ecogenie.ui.splash.SplashViewModel
import io.mirilin.ecogenie.waitFor
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.NDError
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.stubs.CloudStub
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import resource.Resource

@RunWith(RobolectricTestRunner::class)
class DeviceEntryFragmentTest {
    /**
     * A new stub is started for every test, always on the same class-wide port, because the app
     * reads that address from the system property.
     */
    private lateinit var stub: CloudStub
    private lateinit var fragment: DeviceEntryFragment

    @Before
    fun start() {
        // The stub must already listen on the port before MainActivity is built, since the app
        // loads the device list as soon as the activity is set up.
        stub = CloudStub.start(port, Paths.get("stubs/cloud-seed.json"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as DeviceEntryFragment
        // Polling until the adapter holds five items means every test starts after the home
        // gateway's list has arrived; otherwise the holder lookups below could find an empty list.
        waitFor { adapter().itemCount == 5 }
    }

    @After
    fun stop() = stub.stop()

    /**
     * The adapter is looked up on each call rather than cached, so it reflects whatever the
     * fragment currently has set on its list.
     */
    private fun adapter() = fragment.binding.recyclerView.adapter as DeviceEntryAdapter

    /**
     * first throws NoSuchElementException when no shown device has the uuid, so a missing card
     * fails the test here.
     */
    private fun device(uuid: String) = adapter().currentItems().first { it.deviceUuid == uuid }

    /** The laid-out card of [uuid]. */
    private fun card(uuid: String): View {
        val list = fragment.binding.recyclerView
        // The list is measured and laid out at a fixed 1080×1920 so RecyclerView creates holders
        // for the visible positions. findViewHolderForAdapterPosition returns null for a position
        // that is not laid out, and the !! turns that into a failure.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(adapter().currentItems().indexOf(device(uuid)))!!.itemView
    }

    @Test
    fun theTabListsTheGatewaysDevicesAsCardsByModel() {
        val devices = adapter().currentItems()
        assertEquals(listOf("acc-ecocute-1", "acc-battery-1", "acc-stg-battery-1", "acc-aircon-1", "acc-beep-1"), devices.map { it.deviceUuid })
        // Each item's view type must equal its model's enum ordinal, which is how one adapter
        // picks a different card layout per model.
        assertEquals(devices.map { it.deviceModel.ordinal }, devices.indices.map { adapter().getItemViewType(it) })
        val list = fragment.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val width = fragment.resources.displayMetrics.widthPixels
        val widths = devices.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView.layoutParams.width }
        // Only the card at position 1 (acc-battery-1) spans the full screen width; the others take
        // half of it, rounded down by integer division.
        assertEquals(listOf(width / 2, width, width / 2, width / 2, width / 2), widths)
        // The STG battery's detail button, with no fill colour in its XML, keeps the default fill.
        shadowOf(Looper.getMainLooper()).idle()
        // GradientDrawable.color is a nullable ColorStateList; if no fill had been set,
        // fill?.defaultColor would be null and the assertion would fail.
        val fill = (list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.detailButton).background as GradientDrawable).color
        assertEquals(fragment.resources.getColorStateList(R.color.button_background_tint_selector, null).defaultColor, fill?.defaultColor)

        // The KP-GWBP-A card: its detail opens the battery's control log, its settings the setting menu.
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        card.findViewById<View>(R.id.detailLayout).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so a later read sees
        // only activities started after this point.
        val detail = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ControlLogActivity::class.java.name, detail.component?.className)
        assertEquals("acc-battery-1", detail.getStringExtra("device_uuid"))
        card.findViewById<View>(R.id.settingsLayout).performClick()
        // The setting menu is an AlertDialog titled by the device's kind, not by its user-given
        // name.
        assertEquals("Storage battery", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun theCardsQuickControlsShowTheDashboardAndTheirCommandsReachTheCloud() {
        val ring = card("acc-aircon-1").findViewById<AirConRing>(R.id.airConRing)
        assertFalse(ring.isOn)
        ring.performClick()
        // Commands reach the stub asynchronously, so the test polls the dashboard; dashboardOf
        // strips spaces so the substring check does not depend on how the stub formats its JSON.
        waitFor { dashboardOf("acc-aircon-1").contains("\"operationStatus\":\"48\"") }
        // The accepted command turns the ring on, so the next tap turns the device off.
        waitFor { ring.isOn }
        ring.performClick()
        waitFor { dashboardOf("acc-aircon-1").contains("\"operationStatus\":\"49\"") }
        val bath = card("acc-ecocute-1").findViewById<ImageView>(R.id.bathAutoButton)
        assertFalse(bath.isSelected)
        bath.performClick()
        // The bath button starts unselected; after its tap the dashboard must hold bathAutoMode
        // 65.
        waitFor { dashboardOf("acc-ecocute-1").contains("\"bathAutoMode\":\"65\"") }
        card("acc-beep-1").findViewById<ImageView>(R.id.beepPowerButton).performClick()
        // All three values must appear together in one dashboard read, since the beep power
        // command carries mode and temperature along with the power state.
        waitFor { dashboardOf("acc-beep-1").let { d -> listOf("\"operationStatus\":\"ON\"", "\"operationMode\":\"HEAT\"", "\"temperature\":\"22\"").all { it in d } } }
        // A remote without readings sends the fallback settings.
        val remote = AccessoryInfo("gw-home-1", "acc-aircon-1", "Remote", NDDeviceModel.BEEP, OnlineStatus.ONLINE)
        // A detached ImageView with the power button's id and selected state stands for the tapped
        // button. The remote passed alongside has no latestInfo, so the dispatch has no readings
        // to copy.
        val power = ImageView(fragment.requireContext()).apply { id = R.id.beepPowerButton; isSelected = true }
        // The remote's uuid is acc-aircon-1, which is why the fallback values are looked for on
        // that accessory's dashboard.
        dispatchControlClickAction(fragment, power, remote)
        waitFor { dashboardOf("acc-aircon-1").let { d -> listOf("\"operationStatus\":\"ON\"", "\"temperature\":\"25\"", "\"airFlowRate\":\"Level2\"").all { it in d } } }

        // With the cloud down, refused taps turn the buttons back to the state the devices hold.
        stub.stop()
        val beepPower = card("acc-beep-1").findViewById<ImageView>(R.id.beepPowerButton)
        bath.performClick()
        beepPower.performClick()
        // A tap flips the selection at once, before any answer arrives; both buttons were
        // selected, so both read unselected right after the taps.
        assertFalse(bath.isSelected || beepPower.isSelected)
        // Once the failures come back, each button returns to the selection its device still
        // holds.
        waitFor { bath.isSelected && beepPower.isSelected }
        // The refusal's dialog carries code 902 in its message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().contains("902"))
    }

    @Test
    fun anotherGatewayShowsItsKnownDevicesAnOfflineCardsNameAndARefusedCommandsCodeAndNotification() {
        // Replacing the arguments does not reload by itself; loadDevices re-queries for the
        // gateway now named in them.
        fragment.arguments = bundleOf("gatewayUuid" to "gw-garage-2")
        fragment.loadDevices()
        // The device of an empty model is left out; the others show.
        waitFor { adapter().currentItems().map { it.deviceUuid } == listOf("acc-heater-2", "acc-stg-battery-2") }
        val name = card("acc-stg-battery-2").findViewById<TextView>(R.id.nameText)
        // isShown also checks that every ancestor is visible, so the name must really be displayed
        // on the card, not just set.
        assertEquals(listOf("Garage battery", true), listOf(name.text.toString(), name.isShown))

        // The floor heater's gateway is offline: the cloud refuses with 1403.
        card("acc-heater-2").findViewById<AirConRing>(R.id.floorHeaterRing).performClick()
        // The refusal arrives asynchronously, so the test waits for a dialog to exist before
        // reading its message.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().contains("1403"))

        // The refusal also gives the notification of the device's gateway, whose tap opens that gateway's device tab.
        val notifications = shadowOf(fragment.requireContext().getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        // single() fails if the refusal posted more than one notification.
        val notification = notifications.allNotifications.single()
        assertEquals(R.drawable.ic_gateway_type_c, notification.smallIcon.resId)
        assertEquals(listOf("Garage gateway", "Floor heater did not take the command."),
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { notification.extras.getString(it) })
        // The notification's content intent is a PendingIntent; its saved Intent is replayed to
        // launch SplashActivity the way a tap would.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // On a new install the link goes through the sign-in, whose end hands it on to the main screen.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Completing sign-in here makes SignInActivity start its next activity, which is taken
        // from its shadow on the following line.
        SplashViewModel.signIn(signIn)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        val tab = (main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        // The gateway uuid carried by the notification must survive splash, sign-in and main
        // activity to reach the device tab's arguments.
        assertEquals("gw-garage-2", (tab as DeviceEntryFragment).requireArguments().getString("gatewayUuid"))
    }

    @Test
    fun aCardsControlSheetShowsTheDeviceAndSendsItsSettings() {
        // A tap on the card itself, not on a quick control, opens the control sheet as the latest
        // dialog.
        card("acc-aircon-1").performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Living room air conditioner", sheet.findViewById<TextView>(R.id.device_name).text.toString())
        val send = sheet.findViewById<Button>(R.id.send)
        // Send stays disabled until a setting in the sheet changes; toggling the power saving
        // switch enables it.
        assertFalse(send.isEnabled)
        sheet.findViewById<CompoundButton>(R.id.powerSavingSwitch).performClick()
        assertTrue(send.isEnabled)
        send.performClick()
        // The sent settings include the temperature the sheet was showing as well as the changed
        // switch.
        waitFor { dashboardOf("acc-aircon-1").let { d -> listOf("\"powerSavingOperation\":\"Saving\"", "\"temperatureSetting\":\"25\"").all { it in d } } }
        // The sheet closes only after the command is sent, so the test waits for it.
        waitFor { !sheet.isShowing }

        // The remote's sheet opens on its last settings.
        card("acc-beep-1").performClick()
        // Send is pressed without any change. The dashboard values checked below can only come
        // from what the sheet was initialised with.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send).performClick()
        waitFor { dashboardOf("acc-beep-1").let { d -> listOf("\"operationStatus\":\"ON\"", "\"operationMode\":\"HEAT\"", "\"airFlowRate\":\"Level1\"").all { it in d } } }
    }

    @Test
    fun aRefusedAnswerThroughTheActionCallbackTellsOfflineForbiddenOrItsCode() {
        val button = View(fragment.requireContext())
        val aircon = device("acc-aircon-1")
        // Builds an ActionCallback for the air conditioner and the given view, feeds it a response
        // with no body and the given codes, and returns the shadow of the dialog it raises.
        fun refused(code: Int, errorCode: Int): org.robolectric.shadows.ShadowAlertDialog {
            ActionCallback(fragment, aircon, button, 8).invoke(NDEcogenieResponse<Unit>(null, code, NDError(errorCode, "")))
            return shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        }

        // A response code of 1403 with error 1403 yields the offline dialog naming the device.
        val offline = refused(1403, 1403)
        assertEquals(listOf("Gateway offline", "The gateway of ${aircon.deviceName} is offline."), listOf(offline.title.toString(), offline.message.toString()))
        // The offline case also sets the button's tag to true.
        assertEquals(true, button.tag)
        // Code 403 with error 40304 gets the forbidden title; code 403 with error 40300 does not,
        // and its message shows the code instead.
        assertEquals(fragment.getString(R.string.dialog_title_control_forbidden), refused(403, 40304).title.toString())
        assertTrue(refused(403, 40300).message.toString().contains("403"))
        // Any other code, such as 500, is shown in the message.
        assertTrue(refused(500, 500).message.toString().contains("500"))
    }

    @Test
    fun theSettingMenuOpensTheDevicesScreenAndAsksBeforeDeleting() {
        val battery = device("acc-stg-battery-1")
        // DEVICE_SETTINGS starts ControlLogActivity with the device's model as its enum name in
        // the extras.
        DeviceSettingMenuAction(SettingMenuItem.DEVICE_SETTINGS, battery.deviceUuid, battery, fragment).invoke()
        val screen = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ControlLogActivity::class.java.name, screen.component?.className)
        assertEquals("STG_BATTERY", screen.getStringExtra("device_model"))

        // settingDevice is set to the same battery before the delete action runs.
        fragment.settingDevice = battery
        // DELETE does not remove the device at once; it only raises a confirmation dialog.
        DeviceSettingMenuAction(SettingMenuItem.DELETE, battery.deviceUuid, battery, fragment).invoke()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Delete device", shadowOf(dialog).title)
        assertEquals("Delete now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The device is removed only after the positive button is pressed, dropping the list from
        // five cards to four.
        waitFor { adapter().itemCount == 4 }
    }

    @Test
    fun syncGatewayInfoStoresTheGatewayThatGetGatewayReads() {
        val statuses = mutableListOf<Status>()
        // observeForever needs no lifecycle owner, so every emitted status is collected; a
        // successful sync emits LOADING and then SUCCESS.
        fragment.viewModel.syncGatewayInfo("gw-home-1").observeForever { statuses += it.status }
        waitFor { statuses.size == 2 }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), statuses)
        var failed: Resource<*>? = null
        // An unknown gateway uuid ends in ERROR, carrying the stub's HTTP code 404.
        fragment.viewModel.syncGatewayInfo("gw-none").observeForever { failed = it }
        waitFor { failed?.status == Status.ERROR }
        assertEquals(404, failed!!.code)

        var name: String? = null
        fragment.viewModel.getGateway("gw-home-1").observeForever { name = it?.name }
        waitFor { name != null }
        assertEquals("Home gateway", name)
        // The failed sync stores nothing for gw-none; runBlocking is needed because the DAO call
        // suspends.
        assertNull(runBlocking { fragment.viewModel.fetchGatewaysUseCase.deviceRepository.gatewayDao.getGateway("gw-none") })
    }

    /**
     * readText throws if the stub is down, so this is called only while it runs.
     */
    private fun dashboardOf(uuid: String) = URL(stub.baseUrl() + "v1/accessories/$uuid/dashboard").readText().replace(" ", "")

    companion object {
        /** The app of each test reads the cloud's address at its start, so every test's cloud takes this port. */
        private val port = ServerSocket(0).use { it.localPort }

        @BeforeClass
        @JvmStatic
        fun pointAtTheCloud() {
            // Set once before the first test, so every MainActivity in this class reads the same
            // base URL.
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun forgetTheCloud() {
            // Cleared after the class so later test classes do not inherit this base URL.
            System.clearProperty(NDEcogenieConfig.BASE_URL_PROPERTY)
        }
    }
}
