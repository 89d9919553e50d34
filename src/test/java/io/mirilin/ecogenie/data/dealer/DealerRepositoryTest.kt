/*
 * Runs DealerRepository against a CloudStub and an in-memory database, both made fresh for each
 * test and torn down after it. setDealer returns a flow of one-shot events. Each event is
 * unwrapped with getContentIfNotHandled and must go LOADING then SUCCESS or ERROR. observeDealers
 * must then reflect the outcome from the database.
 */
package io.mirilin.ecogenie.data.dealer

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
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
class DealerRepositoryTest {
    private lateinit var stub: CloudStub
    private lateinit var db: EcogenieDatabase
    private lateinit var repository: DealerRepository

    @Before
    fun start() {
        stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), EcogenieDatabase::class.java).build()
        // initialize runs in every setup with the new stub's URL, so the dealer service talks to
        // this test's stub.
        val handler = NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl())).handler
        repository = DealerRepository(handler.getDealerService(), db.dealerDao())
    }

    @After
    fun stop() {
        db.close()
        stub.stop()
    }

    @Test
    fun aDealerSetIsObserved() = runBlocking {
        // toList collects the whole flow, so the flow must complete after its final status for
        // this line to return.
        val results = repository.setDealer("gw-home-1", "dealer-3").toList().map { it.getContentIfNotHandled()!! }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), results.map { it.status })
        val dealers = repository.observeDealers().first().associateBy { it.gatewayUuid }
        // After success, each seeded gateway gets a row keyed by gatewayUuid, and gw-home-1 holds
        // both the chosen dealer id and its name.
        assertEquals("dealer-3" to "Harbor Energy", dealers.getValue("gw-home-1").let { it.dealerId to it.dealerName })
        // The other gateway has no dealer yet.
        assertNull(dealers.getValue("gw-garage-2").dealerId)
    }

    @Test
    fun aRefusedDealerGivesTheErrorCode() = runBlocking {
        val results = repository.setDealer("gw-home-1", "no-such-dealer").toList().map { it.getContentIfNotHandled()!! }
        assertEquals(listOf(Status.LOADING, Status.ERROR), results.map { it.status })
        // The second event carries the cloud's error code, 40001 for this dealer id.
        assertEquals(40001, results[1].code)
        // A refused dealer leaves no rows at all, unlike success, where the other gateway still
        // gets a row with a null dealerId.
        assertTrue(repository.observeDealers().first().isEmpty())
    }
}
