package io.mirilin.ecogenie.data.devices

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import cachedao.ControlLogQuery
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.services.ApiException
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlLogPagingSourceTest {
    private val stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
    private val service = NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl())).handler.controlService
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CachedDatabase::class.java).build()
    private val dao = db.controlLogDao()

    @After
    fun close() {
        stub.stop()
        db.close()
    }

    private fun load(key: String? = null) = runBlocking {
        ControlLogPagingSource(DEVICE, FROM, TO, dao, service)
            .load(if (key == null) LoadParams.Refresh(null, 30, false) else LoadParams.Append(key, 30, false))
    }

    private fun cached() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        performSuspending(db, true, false, ControlLogQuery(DEVICE, FROM, TO, 100)) as List<ControlLogEntity>
    }

    @Test
    fun aWindowCachedUnder30SecondsAgoComesFromTheCacheElseTheCloudReplacesIt() {
        // A stale row of the same window: the first page comes from the cloud and replaces it.
        val stale = ControlLogEntity(DEVICE, "app", FROM + 60_000, "stale", "1", from = FROM, to = TO, cacheTime = System.currentTimeMillis() - 31_000)
        runBlocking { performSuspending(db, false, true) { dao.insertAdapter.insert(it, listOf(stale)) } }
        val cloud = load() as LoadResult.Page
        assertEquals(20, cloud.data.size)
        assertTrue(cloud.nextKey != null)
        assertEquals(cloud.data.map { it.time to it.scope }, cached().map { it.time to it.scope })

        // Fresh now: the first page comes from the cache and goes on where the cloud's did.
        assertEquals(cloud.nextKey, (load() as LoadResult.Page).nextKey)

        // Later pages come from the cloud and are cached too.
        val second = load(cloud.nextKey) as LoadResult.Page
        assertEquals(cloud.data.size + second.data.size, cached().size)

        // Without the cloud, the first page still comes, from the cache: every cached row.
        stub.stop()
        val fromCache = load() as LoadResult.Page
        assertEquals(cached() to second.nextKey, fromCache.data to fromCache.nextKey)
        // A later page needs the cloud: its failure is a load error.
        assertTrue((load(cloud.nextKey) as LoadResult.Error).throwable is ApiException)
    }

    private companion object {
        const val DEVICE = "acc-ecocute-1"
        // The seed's 25 logs of the device lie within this window.
        const val FROM = 1_699_990_000_000L
        const val TO = 1_700_100_000_000L
    }
}
