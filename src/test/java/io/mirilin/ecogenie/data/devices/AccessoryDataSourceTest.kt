/*
 * Tests AccessoryDataSource and getGatewayListNbrCreateCall over HemsDeviceRepository, with a
 * fresh CloudStub and in-memory database for each test. The data source is observed as LiveData
 * while the main looper is pumped until a non-LOADING resource appears. It fetches the accessory
 * from the cloud, saves it while keeping the stored dashboard JSON, and emits it. For an unknown
 * uuid it emits the HTTP error instead. The gateway call returns the cloud's gateways, or code 902
 * once the stub is stopped.
 */
package io.mirilin.ecogenie.data.devices

import android.app.Application
import android.os.Looper
import androidx.lifecycle.liveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.NDGateways
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import resource.Resource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessoryDataSourceTest {
    private lateinit var stub: CloudStub
    private lateinit var db: EcogenieDatabase
    private lateinit var repository: HemsDeviceRepository

    @Before
    fun start() {
        stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), EcogenieDatabase::class.java).build()
        val handler = NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl())).handler
        // The repository pairs this stub's device service with this database's accessory DAO, so
        // both the fetch and the save use per-test state.
        repository = HemsDeviceRepository(handler.getDeviceService(), db.accessoryDao())
    }

    @After
    fun stop() {
        db.close()
        stub.stop()
    }

    /** Observes the data source until it gives something other than LOADING. */
    private fun load(uuid: String): List<Resource<AccessoryInfo>> {
        val results = mutableListOf<Resource<AccessoryInfo>>()
        // The gateway uuid and flag are the same for every load, and only the accessory uuid
        // varies.
        AccessoryDataSource(repository, "gw-home-1", true, uuid).asLiveData().observeForever { results.add(it) }
        // Polling ends at the first non-LOADING value or after 10 seconds. A source that never
        // finishes returns only LOADING results, and the assertions fail instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.none { it.status != Status.LOADING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return results
    }

    @Test
    fun theFetchedAccessoryIsSavedAndEmittedKeepingItsDashboard() {
        // The row is stored first with an old name and this latestInfo JSON, so the test can see
        // which fields the fetch replaces.
        val dashboard = """{"uuid":"acc-ecocute-1","name":"Water heater","onlineStatus":"ONLINE","info":{"bathAutoMode":"65"}}"""
        runBlocking {
            db.accessoryDao().upsert(AccessoryInfo("gw-home-1", "acc-ecocute-1", "Old name", NDDeviceModel.ECOCUTE, OnlineStatus.ONLINE, latestInfo = dashboard))
        }
        val results = load("acc-ecocute-1")
        assertEquals(Status.LOADING, results.first().status)
        // A successful resource carries a null code.
        assertEquals(listOf(Status.SUCCESS, null), results.last().let { listOf(it.status, it.code) })
        val info = results.last().data!!
        assertEquals(listOf("gw-home-1", "acc-ecocute-1", "Water heater"), listOf(info.hostUuid, info.uuid, info.name))
        assertEquals(NDDeviceModel.ECOCUTE, info.model)
        val stored = runBlocking { db.accessoryDao().getAccessory("acc-ecocute-1") }!!
        // The saved row takes the fetched name but keeps the existing latestInfo, so a fetch does
        // not overwrite the dashboard.
        assertEquals(listOf("Water heater", dashboard), listOf(stored.name, stored.latestInfo))
    }

    @Test
    fun theGatewayCallEmitsTheGatewaysOrTheNetworkError() {
        fun call(): NDEcogenieResponse<*> {
            var result: Any? = null
            // The liveData builder runs the call in its coroutine, and the first non-null value it
            // emits ends the wait.
            liveData<Any> { getGatewayListNbrCreateCall(this, repository) }.observeForever { result = it }
            val deadline = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return result as NDEcogenieResponse<*>
        }
        assertEquals(listOf("gw-home-1", "gw-garage-2"), (call().body as NDGateways).gateways.map { it.uuid })
        // Stopping the stub makes the same call fail at the network, and that failure surfaces as
        // code 902.
        stub.stop()
        assertEquals(902, call().code)
    }

    @Test
    fun anUnknownAccessoryGivesTheError() {
        val result = load("acc-missing").last()
        assertEquals(Status.ERROR, result.status)
        // The stub's 404 passes through as the resource code, with no data.
        assertEquals(404, result.code)
        assertNull(result.data)
    }
}
