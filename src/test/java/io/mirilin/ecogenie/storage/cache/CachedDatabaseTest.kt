package io.mirilin.ecogenie.storage.cache

import android.app.Application
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import cachedao.ControlLogAction
import cachedao.ControlLogQuery
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo
import io.mirilin.ecogenie.storage.cache.data.MyServiceEntity
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import io.mirilin.ecogenie.storage.cache.data.SearchPost
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.ecogenie.storage.cache.data.ServiceEntity
import io.mirilin.ecogenie.storage.cache.data.VideoInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.ecogenie.services.post.model.v2.Post
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceCategory
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceInfo
import io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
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
class CachedDatabaseTest {
    private lateinit var db: CachedDatabase

    private val log = ControlLogEntity("cam-1", "power", 1_000L, "main", "on", from = 0L, to = 5_000L)
    private val video = VideoInfo("gw-1", "cam-1", "v-1", "https://v/1", null, 2_000L, "m-1", NDDeviceModel.MOTION, "Hall")
    private val service = ServiceEntity("s-1", "Solar", "icon", "sum", NDServiceV2.EnabledState.WAITING, null, "desc", true, NDServicePermissions())

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CachedDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        CachedDatabase.instance = db
    }

    @After
    fun close() {
        db.close()
        CachedDatabase.instance = null
    }

    private suspend fun storeControlLog() {
        val dao = db.controlLogDao()
        performSuspending(dao.db, false, true) { dao.insertAdapter.insert(it, log) }
    }

    private suspend fun controlLogCount(): Int =
        performSuspending(db.controlLogDao().db, true, false, ControlLogAction("cam-1", 0L, 5_000L, 0)) as Int

    private suspend fun fillEveryTable() {
        db.postInfoDao().insert(listOf(PostInfo(0, Post()), PostInfo(0, Post())))
        db.searchPostDao().insert(listOf(SearchPost(0, Post())))
        db.deviceCardCacheDao().insert(DeviceCardCacheInfo("d-1", """{"selectedTab":"POWER"}"""))
        db.homePostCacheDao().insert(HomePostCacheInfo("p-1", null))
        db.gatewayNetworkStatusDao().insert(GatewayNetworkStatus("gw-1", 1, null))
        db.videoDao().insert(listOf(video, video.copy(videoId = "v-2", uploadAt = 3_000L)))
        db.gatewayExchangedKeyDao().insert(GatewayExchangedKey("gw-1", "k-1", "secret"))
        db.serviceDao().insert(listOf(service))
        db.myServiceDao().insert(listOf(MyServiceEntity("s-2", "Mine", "icon", "sum", NDServiceV2.EnabledState.ENABLED, "https://a", null, null, NDServicePermissions())))
        db.serviceDetailDao().insert(
            ServiceDetailEntity("s-1", "Solar", "icon", "long", NDServiceV2.EnabledState.DISABLED, null, null, false,
                listOf("t1"), listOf("i1", "i2"), NDServicePermissions(), NDServiceInfo(), NDServiceCategory(), "en", null, "faq"),
        )
        storeControlLog()
    }

    @Test
    fun eachTableReadsBackWhatWasStored() = runBlocking {
        fillEveryTable()

        assertEquals(listOf(1, 2), db.postInfoDao().getAll().map { it.postId })
        assertEquals(1, db.searchPostDao().getAll().single().id)
        assertEquals("""{"selectedTab":"POWER"}""", db.deviceCardCacheDao().get("d-1")!!.cacheData)
        assertEquals(HomePostCacheInfo("p-1", null), db.homePostCacheDao().get("p-1"))
        assertEquals(GatewayNetworkStatus("gw-1", 1, null), db.gatewayNetworkStatusDao().get("gw-1"))
        assertEquals("v-2", db.videoDao().getLatest("cam-1")!!.videoId)
        assertEquals(listOf(video), db.videoDao().getVideos("gw-1", "cam-1", 0L, 2_500L))
        assertEquals(2, db.videoDao().count("gw-1", "cam-1", 0L, 5_000L))
        assertEquals(listOf(GatewayExchangedKey("gw-1", "k-1", "secret")), db.gatewayExchangedKeyDao().getKeys("gw-1"))
        val stored = db.serviceDao().getAll().single()
        assertEquals(service.copy(permissions = stored.permissions), stored)
        val mine = db.myServiceDao().getAll().single()
        assertEquals(NDServiceV2.EnabledState.ENABLED to null, mine.status to mine.isRedirected)
        val detail = db.serviceDetailDao().get("s-1")!!
        assertEquals(listOf("i1", "i2"), detail.images)
        assertEquals(NDServiceV2.EnabledState.DISABLED to "faq", detail.status to detail.faq)
        @Suppress("UNCHECKED_CAST")
        val logs = performSuspending(db.controlLogDao().db, true, false, ControlLogQuery("cam-1", 0L, 5_000L, 30)) as List<ControlLogEntity>
        assertEquals(listOf(log), logs)

        db.videoDao().delete("gw-1", "cam-1", "v-2")
        assertEquals("v-1", db.videoDao().getLatest("cam-1")!!.videoId)
    }

    @Test
    fun resetKeepsControlLogsAndRestartsHomePostIds() = runBlocking {
        fillEveryTable()

        db.reset()

        assertTrue(db.postInfoDao().getAll().isEmpty())
        assertTrue(db.searchPostDao().getAll().isEmpty())
        assertNull(db.deviceCardCacheDao().get("d-1"))
        assertNull(db.homePostCacheDao().get("p-1"))
        assertNull(db.gatewayNetworkStatusDao().get("gw-1"))
        assertNull(db.videoDao().getLatest("cam-1"))
        assertTrue(db.gatewayExchangedKeyDao().getKeys("gw-1").isEmpty())
        assertTrue(db.serviceDao().getAll().isEmpty())
        assertTrue(db.myServiceDao().getAll().isEmpty())
        assertNull(db.serviceDetailDao().get("s-1"))
        assertEquals(1, controlLogCount())
        db.postInfoDao().insert(listOf(PostInfo(0, Post())))
        assertEquals(1, db.postInfoDao().getAll().single().postId)
    }

    @Test
    fun clearAllTablesAlsoClearsControlLogs() = runBlocking {
        fillEveryTable()

        db.clearAllTables()

        assertEquals(0, controlLogCount())
        assertTrue(db.serviceDao().getAll().isEmpty())
    }
}
