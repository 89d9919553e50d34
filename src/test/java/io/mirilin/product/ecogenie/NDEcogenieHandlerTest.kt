/*
 * Before each test, starts a `CloudStub` on a free port from the seed file and builds the handler
 * from `NDEcogenie.initialize` pointed at its base URL; the server is stopped after each test. The
 * test checks that a refused call exposes both the HTTP status and the cloud's error code. A call
 * made after the server is stopped must expose the same code on the result and on its exception.
 */
package io.mirilin.product.ecogenie

import android.app.Application
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // Port 0 asks for any free port. The seed path is resolved against the working directory.
        stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        handler = NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl())).handler
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun errorsCarryTheCloudCodeOrTheNetworkCode() = runBlocking {
        // The stub answers a dealer id missing from its seed with HTTP 400 and code 40001 in the
        // error body.
        val refused = handler.getDealerService().setDealer("gw-garage-2", "no-such-dealer")
        assertFalse(refused.isSuccessful)
        assertEquals(400, refused.code)
        assertEquals(40001, refused.ndError!!.code)
        // Stopping the server here leaves nothing listening for the next call; `@After` calls stop
        // again.
        stub.stop()
        val unreachable = handler.getDeviceService().getGateways()
        assertEquals(902, unreachable.code)
        assertEquals(902, unreachable.exception!!.ndError.code)
    }
}
