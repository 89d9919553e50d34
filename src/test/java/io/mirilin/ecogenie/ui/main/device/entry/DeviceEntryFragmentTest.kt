package io.mirilin.ecogenie.ui.main.device.entry

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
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

@RunWith(RobolectricTestRunner::class)
class DeviceEntryFragmentTest {
    private lateinit var stub: CloudStub
    private lateinit var fragment: DeviceEntryFragment

    @Before
    fun start() {
        stub = CloudStub.start(port, Paths.get("stubs/cloud-seed.json"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as DeviceEntryFragment
        waitFor { adapter().itemCount == 4 }
    }

    @After
    fun stop() = stub.stop()

    private fun adapter() = fragment.binding.recyclerView.adapter as DeviceEntryAdapter

    private fun device(uuid: String) = adapter().currentItems().first { it.deviceUuid == uuid }

    @Test
    fun theTabListsTheGatewaysDevicesAsCardsByModel() {
        val devices = adapter().currentItems()
        assertEquals(listOf("acc-ecocute-1", "acc-battery-1", "acc-stg-battery-1", "acc-aircon-1"), devices.map { it.deviceUuid })
        assertEquals(devices.map { it.deviceModel.ordinal }, devices.indices.map { adapter().getItemViewType(it) })
        val list = fragment.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val width = fragment.resources.displayMetrics.widthPixels
        val widths = devices.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView.layoutParams.width }
        assertEquals(listOf(width / 2, width, width / 2, width / 2), widths)

        // The KP-GWBP-A card: its detail opens the battery's control log, its settings the setting menu.
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        card.findViewById<View>(R.id.detailLayout).performClick()
        val detail = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ControlLogActivity::class.java.name, detail.component?.className)
        assertEquals("acc-battery-1", detail.getStringExtra("device_uuid"))
        card.findViewById<View>(R.id.settingsLayout).performClick()
        assertEquals("Storage battery", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun aQuickControlReachesTheCloudAndARefusedOneShowsItsCode() {
        val ring = AirConRing(fragment.requireContext(), null).apply { id = R.id.airConRing }
        dispatchControlClickAction(fragment, ring, device("acc-aircon-1"))
        waitFor { dashboardOf("acc-aircon-1").contains("\"operationStatus\":\"48\"") }
        val bath = ImageView(fragment.requireContext()).apply { id = R.id.bathAutoButton; isSelected = true }
        dispatchControlClickAction(fragment, bath, device("acc-ecocute-1"))
        waitFor { dashboardOf("acc-ecocute-1").contains("\"bathAutoMode\":\"65\"") }
        // A remote without readings sends the fallback settings.
        val remote = AccessoryInfo("gw-home-1", "acc-aircon-1", "Remote", NDDeviceModel.BEEP, OnlineStatus.ONLINE)
        val power = ImageView(fragment.requireContext()).apply { id = R.id.beepPowerButton; isSelected = true }
        dispatchControlClickAction(fragment, power, remote)
        waitFor { dashboardOf("acc-aircon-1").let { d -> listOf("\"operationStatus\":\"ON\"", "\"temperature\":\"25\"", "\"airFlowRate\":\"Level2\"").all { it in d } } }

        // The floor heater's gateway is offline: the cloud refuses with 1403.
        val heater = AccessoryInfo("gw-garage-2", "acc-heater-2", "Floor heater", NDDeviceModel.FLOOR_HEATER, OnlineStatus.OFFLINE)
        dispatchControlClickAction(fragment, AirConRing(fragment.requireContext(), null).apply { id = R.id.floorHeaterRing }, heater)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(dialog.message.toString().contains("1403"))
    }

    @Test
    fun aRefusedAnswerThroughTheActionCallbackTellsOfflineForbiddenOrItsCode() {
        val button = View(fragment.requireContext())
        val aircon = device("acc-aircon-1")
        fun refused(code: Int, errorCode: Int): org.robolectric.shadows.ShadowAlertDialog {
            ActionCallback(fragment, aircon, button, 8).invoke(NDEcogenieResponse<Unit>(null, code, NDError(errorCode, "")))
            return shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        }

        val offline = refused(1403, 1403)
        assertEquals(listOf("Gateway offline", "The gateway of ${aircon.deviceName} is offline."), listOf(offline.title.toString(), offline.message.toString()))
        assertEquals(true, button.tag)
        assertEquals(fragment.getString(R.string.dialog_title_control_forbidden), refused(403, 40304).title.toString())
        assertTrue(refused(403, 40300).message.toString().contains("403"))
        assertTrue(refused(500, 500).message.toString().contains("500"))
    }

    @Test
    fun theSettingMenuOpensTheDevicesScreenAndAsksBeforeDeleting() {
        val battery = device("acc-stg-battery-1")
        DeviceSettingMenuAction(SettingMenuItem.DEVICE_SETTINGS, battery.deviceUuid, battery, fragment).invoke()
        val screen = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ControlLogActivity::class.java.name, screen.component?.className)
        assertEquals("STG_BATTERY", screen.getStringExtra("device_model"))

        fragment.settingDevice = battery
        DeviceSettingMenuAction(SettingMenuItem.DELETE, battery.deviceUuid, battery, fragment).invoke()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Delete device", shadowOf(dialog).title)
        assertEquals("Delete now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { adapter().itemCount == 3 }
    }

    @Test
    fun syncGatewayInfoStoresTheGatewayThatGetGatewayReads() {
        val statuses = mutableListOf<Status>()
        fragment.viewModel.syncGatewayInfo("gw-home-1").observeForever { statuses += it.status }
        waitFor { statuses.size == 2 }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), statuses)

        var name: String? = null
        fragment.viewModel.getGateway("gw-home-1").observeForever { name = it?.name }
        waitFor { name != null }
        assertEquals("Home gateway", name)
        assertNull(runBlocking { fragment.viewModel.fetchGatewaysUseCase.deviceRepository.gatewayDao.getGateway("gw-none") })
    }

    private fun dashboardOf(uuid: String) = URL(stub.baseUrl() + "v1/accessories/$uuid/dashboard").readText().replace(" ", "")

    companion object {
        /** The app of each test reads the cloud's address at its start, so every test's cloud takes this port. */
        private val port = ServerSocket(0).use { it.localPort }

        @BeforeClass
        @JvmStatic
        fun pointAtTheCloud() {
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun forgetTheCloud() {
            System.clearProperty(NDEcogenieConfig.BASE_URL_PROPERTY)
        }
    }
}
