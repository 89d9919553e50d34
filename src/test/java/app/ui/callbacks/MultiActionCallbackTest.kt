/*
 * Builds a DeviceEntryViewModel over an in-memory Room database holding one gateway row. It checks
 * that a MultiActionCallback invoked with a gateway uuid returns LiveData carrying that gateway's
 * name, or null when no row has that uuid.
 */
package app.ui.callbacks

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.data.devices.SmaliaDeviceRepository
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.ecogenie.ui.main.device.entry.usecase.DeviceEntryUseCase
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiActionCallbackTest {
    @Test
    fun gatewayNameLookupGoesThroughTheDeviceTabsRepository() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // allowMainThreadQueries lets the DAO read run on the main looper the test idles, because
        // Room rejects main-thread queries by default.
        val db = Room.inMemoryDatabaseBuilder(app, EcogenieDatabase::class.java).allowMainThreadQueries().build()
        runBlocking { db.gatewayDao().insertGateway(GatewayInfo("gw-1", "Home"), emptyList()) }
        val handler = NDEcogenieHandler(NDEcogenieConfig("http://127.0.0.1:9/"))
        // fetchGatewaysUseCase is assigned after construction, so the lookup reads through
        // repositories built on this test's database.
        val viewModel = DeviceEntryViewModel(app).apply {
            fetchGatewaysUseCase = DeviceEntryUseCase(
                DeviceRepository(handler, db),
                SmaliaDeviceRepository(handler.getSmaliaService(), db.smaliaDao(), db.smaliaDeviceDao()),
            )
        }

        // Collects every value the LiveData emits and pumps the main looper up to 50 times, with
        // 10 ms pauses, until one arrives. It then requires exactly one value: single() fails on
        // none or on several.
        fun lookup(uuid: String): String? {
            val names = mutableListOf<String?>()
            @Suppress("UNCHECKED_CAST")
            (MultiActionCallback(viewModel, 6).invoke(uuid) as LiveData<String?>).observeForever { names.add(it) }
            repeat(50) {
                if (names.isEmpty()) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }
            return names.single()
        }

        assertEquals("Home", lookup("gw-1"))
        // An unknown uuid must still emit a single null rather than nothing, or single() would
        // fail.
        assertEquals(null, lookup("gw-9"))
        db.close()
    }
}
