package io.mirilin.product.ecogenie

import android.app.Application
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControlConfig
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NDEcogenieHandlerTest {
    private lateinit var stub: CloudStub
    private lateinit var handler: NDEcogenieHandler

    @Before
    fun start() {
        stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        handler = NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl())).handler
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun pagesTheControlLogsOfADeviceWithinTheWindow() = runBlocking {
        val first = handler.controlService.getControlLogs(ECOCUTE, FROM, FROM + 30 * HOUR)
        assertTrue(first.isSuccessful)
        val logs = first.body!!.controlLogs
        assertEquals(20, logs.size)
        assertEquals(logs.sortedByDescending { it.time }, logs)
        val second = handler.controlService.getControlLogs(ECOCUTE, FROM, FROM + 30 * HOUR, first.body!!.next)
        assertEquals(5, second.body!!.controlLogs.size)
        assertNull(second.body!!.next)
        // Only this device's logs within the window, ends included.
        assertEquals(listOf(FROM + HOUR, FROM), handler.controlService.getControlLogs(ECOCUTE, FROM, FROM + HOUR).body!!.controlLogs.map { it.time })
    }

    @Test
    fun aControlCommandIsAppliedAndLogged() = runBlocking {
        val now = System.currentTimeMillis()
        assertTrue(handler.controlService.controlDevice(ECOCUTE, NDEcocuteControlConfig.BATH_AUTO_ON).isSuccessful)
        val log = handler.controlService.getControlLogs(ECOCUTE, now - HOUR, now + HOUR).body!!.controlLogs.single()
        assertEquals("bathAutoMode" to "65", log.scope to log.value)
        // An offline device refuses with 1403.
        val refused = handler.controlService.controlDevice("acc-heater-2", NDEcocuteControlConfig.BATH_AUTO_ON)
        assertFalse(refused.isSuccessful)
        assertEquals(1403, refused.code)
    }

    @Test
    fun errorsCarryTheCloudCodeOrTheNetworkCode() = runBlocking {
        val refused = handler.getDealerService().setDealer("gw-garage-2", "no-such-dealer")
        assertFalse(refused.isSuccessful)
        assertEquals(400, refused.code)
        assertEquals(40001, refused.ndError!!.code)
        stub.stop()
        val unreachable = handler.getDeviceService().getGateways()
        assertEquals(902, unreachable.code)
        assertEquals(902, unreachable.exception!!.ndError.code)
    }

    private companion object {
        const val ECOCUTE = "acc-ecocute-1"
        const val FROM = 1700000000000L
        const val HOUR = 3600000L
    }
}
