/*
 * Checks the ViewModelProviderFactory of the app's generated component: the integer passed picks
 * what get() builds. As asserted, 15 gives a ControlLogViewModel, 21 a DeviceEntryViewModel, and
 * 88 fails with AssertionError. The DeviceEntryViewModel must hold the very handler and repository
 * instances that the component and the scoped component provide.
 */
package app.viewmodel.factory

import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogViewModel
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.product.ecogenie.NDEcogenie
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelProviderFactoryTest {
    private val app = ApplicationProvider.getApplicationContext<EcogenieApplication>()
    /**
     * The cast to the generated component class gives the test direct access to its providers for
     * the identity checks below.
     */
    private val component = app.generatedComponent() as ApplicationComponentImpl

    @Test
    fun theViewModelsOfTheControlLogAndTheDeviceTabAreBuiltWithTheirDependencies() {
        val scoped = ScopedComponent(component)
        assertTrue(ViewModelProviderFactory(component, scoped, 15).get() is ControlLogViewModel)

        val entry = ViewModelProviderFactory(component, scoped, 21).get() as DeviceEntryViewModel
        assertSame(NDEcogenie.instance.handler, entry.deviceControlUseCase.handler)
        // assertSame requires the identical instance, so the view model's use case reuses the
        // provider's repository rather than a new one.
        assertSame(component.deviceRepositoryProvider.get(), entry.fetchGatewaysUseCase.deviceRepository)
        assertSame(scoped.smaliaDeviceRepositoryProvider.get(), entry.fetchGatewaysUseCase.smaliaDeviceRepository)

        assertThrows(AssertionError::class.java) { ViewModelProviderFactory(component, scoped, 88).get() }
    }
}
