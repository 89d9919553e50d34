/*
 * Writes accessories through the accessory DAO of an in-memory EcogenieDatabase and reads them
 * back. Each test gets its own database, opened before it and closed after it, so no rows carry
 * over. The test upserts a row twice, stores an encoded dashboard as its latest info, then checks
 * what getAccessory returns.
 */
package io.mirilin.ecogenie.storage.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcogenieDatabaseTest {
    private lateinit var db: EcogenieDatabase

    @Before
    fun open() {
        // Main-thread queries are allowed because runBlocking runs the DAO calls on the test
        // thread, which Robolectric treats as the main thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), EcogenieDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun accessoryAndItsLatestInfoReadBackThroughTheDao() = runBlocking {
        val dao = db.accessoryDao()
        val model = NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight
        dao.upsert(AccessoryInfo("gw-1", "m-1", "Meter", NDDeviceModel.T2MS_M, NDDevice.OnlineStatus.ONLINE, T2MSMAttrs(), 7L))
        // The same host and uuid replace the row.
        dao.upsert(AccessoryInfo("gw-1", "m-1", "Meter", model, NDDevice.OnlineStatus.ONLINE, RTUModbusAttrs(), 9L))
        // A row with no latest info yet gives no generation time.
        assertNull(dao.getAccessory("m-1")!!.getGenerateAt())

        val info = NDT2MSMDashboardInfo("m-1", "Meter", model, NDDevice.OnlineStatus.ONLINE, NDT2MSMDashboardInfo.Info().apply { generatedAt = 1234L })
        // The dashboard is stored as the string encodeLatestInfo makes for the model, and the row
        // is matched by uuid and host.
        dao.updateLatestInfo(AccessoryInfo.encodeLatestInfo(model, info), "m-1", "gw-1")

        val stored = dao.getAccessory("m-1")!!
        // Model and fetch time are those of the second upsert, so the replacing row is the one
        // kept.
        assertEquals(listOf(model.name, "9"), listOf(stored.model.name, stored.fetchTime.toString()))
        assertEquals(1234L, stored.getGenerateAt())
        assertTrue(stored.latestDashboardInfo is NDT2MSMDashboardInfo)
        // Attributes decode as the RTUModbusAttrs given in the second upsert, not as the first
        // row's T2MSMAttrs.
        assertTrue(stored.getAttributes<RTUModbusAttrs>() is RTUModbusAttrs)
    }
}
