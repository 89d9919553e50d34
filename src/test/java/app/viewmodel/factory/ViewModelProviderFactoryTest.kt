package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.main.account.dealers.DealerSettingViewModel
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogViewModel
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.ecogenie.waitFor
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelProviderFactoryTest {
    private val app = ApplicationProvider.getApplicationContext<EcogenieApplication>()
    private val component = app.generatedComponent() as ApplicationComponentImpl

    @Test
    fun theAppsViewModelsAreBuiltWithTheirDependencies() {
        val scoped = ScopedComponent(component)
        assertTrue(ViewModelProviderFactory(component, scoped, 15).get() is ControlLogViewModel)

        val entry = ViewModelProviderFactory(component, scoped, 21).get() as DeviceEntryViewModel
        assertSame(NDEcogenie.instance.handler, entry.deviceControlUseCase.handler)
        assertSame(component.deviceRepositoryProvider.get(), entry.fetchGatewaysUseCase.deviceRepository)
        assertSame(scoped.smaliaDeviceRepositoryProvider.get(), entry.fetchGatewaysUseCase.smaliaDeviceRepository)

        // The dealer view model reaches the cloud and the device database.
        val dealers = ViewModelProviderFactory(component, scoped, 20).get() as DealerSettingViewModel
        val statuses = mutableListOf<Status>()
        dealers.setDealer("gw-home-1", "dealer-3").observeForever { statuses += it.content.status }
        dealers.dealers.observeForever {}
        waitFor { dealers.dealers.value?.any { it.gatewayUuid == "gw-home-1" && it.dealerId == "dealer-3" } == true }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), statuses)

        assertThrows(AssertionError::class.java) { ViewModelProviderFactory(component, scoped, 88).get() }
    }

    @Test
    fun hiltsFactoryHandsOutTheViewModelsByClass() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val entry = ViewModelProvider(main)[DeviceEntryViewModel::class.java]
        assertSame(component.deviceRepositoryProvider.get(), entry.fetchGatewaysUseCase.deviceRepository)
    }

    @Test
    fun hiltsMapKeysEveryViewModelByTheClassItsIdBuilds() {
        val scoped = ScopedComponent(component)
        val map = ViewModelComponentImpl(component, scoped).hiltViewModelMap
        for (id in 0..87) {
            val built = ViewModelProviderFactory(component, scoped, id).get()
            assertEquals("id $id", built is ViewModel, ViewModelComponentImpl.viewModelKeys.containsKey(built.javaClass))
            if (built is ViewModel) assertEquals("id $id", built.javaClass, map.getValue(built.javaClass).get().javaClass)
        }
    }

    companion object {
        private lateinit var stub: CloudStub

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, stub.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopCloud() {
            System.clearProperty(NDEcogenieConfig.BASE_URL_PROPERTY)
            stub.stop()
        }
    }
}
