package io.mirilin.ecogenie.ui.main.device.controlmenu

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.stubs.CloudStub
import java.net.URL
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseControlMenuViewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json")).also {
        NDEcogenie.initialize(NDEcogenieConfig(it.baseUrl()))
    }

    /** An air-conditioner menu: one button that turns the device on. */
    class AirConMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDAirConDashboardInfo, NDAirConControlConfig>(application) {
        override fun getMenuIconRes() = R.drawable.vector_ico_device_battery

        override fun onDashboardInfoChanged(info: NDDeviceDashboardInfo<*>?) {}

        fun turnOn() = execControl(NDAirConControlConfig.BASIC_ON)
    }

    class AirConMenuView(application: Application) : BaseControlMenuView<AirConMenuViewModel, NDAirConControlConfig, NDAirConDashboardInfo>(application) {
        var subView: View? = null

        override fun getStubLayoutId() = R.layout.device_card_basic

        override fun onStubInflated(subView: View) {
            this.subView = subView
        }
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun theSheetShowsTheDeviceAndItsCommandReportsOnMain() {
        val viewModel = AirConMenuViewModel(app)
        viewModel.updateDeviceInfo(
            AccessoryInfo("gw-home-1", "acc-aircon-1", "Living room air conditioner", NDDeviceModel.AIR_CONDITIONER, OnlineStatus.ONLINE),
        )
        val view = AirConMenuView(app)
        view.bind(viewModel, ProcessLifecycleOwner.get())
        assertEquals("Living room air conditioner", view.contentView().findViewById<TextView>(R.id.device_name).text)
        val icon = view.contentView().findViewById<ImageView>(R.id.device_icon)
        assertEquals(R.drawable.vector_ico_device_battery, shadowOf(icon.drawable).createdFromResId)
        assertTrue(view.subView != null)

        var response: NDEcogenieResponse<Unit>? = null
        var onMain = false
        viewModel.onResponse = { response = it; onMain = Looper.myLooper() == Looper.getMainLooper() }
        viewModel.turnOn()
        val end = System.currentTimeMillis() + 10_000
        while (response == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(response!!.isSuccessful && onMain)
        assertTrue(URL(stub.baseUrl() + "v1/accessories/acc-aircon-1/dashboard").readText().replace(" ", "").contains("\"operationStatus\":\"48\""))
    }
}
