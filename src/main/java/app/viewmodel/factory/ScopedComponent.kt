/*
 * Keeps the repositories that live as long as one retained activity. Each one is a
 * ViewModelProviderFactory for a fixed id wrapped in DoubleCheck, so the view models of that
 * activity get the same instance while this component lives. It also hands out the retained
 * lifecycle and builds an ActivityComponentImpl that sees both this component and the application
 * one.
 */
package app.viewmodel.factory

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.ui.main.device.entry.usecase.FetchDevicesUseCase

/**
 * The activity-retained component, one per activity and kept across its configuration changes:
 * the repositories shared by that activity's view models, each built once by
 * [ViewModelProviderFactory], and the builder of the [ActivityComponentImpl].
 */
class ScopedComponent(val applicationComponent: ApplicationComponentImpl) :
    ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {

    /**
     * Fetched once when the component is built, so every call to getActivityRetainedLifecycle
     * returns the same lifecycle.
     */
    private val lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    /**
     * These ids are the positions left null in ViewModelComponentImpl's VIEW_MODELS list, so they
     * never clash with a view model's id.
     */
    val brandRepositoryProvider = scoped(7)
    val bleBrandDataSourceProvider = scoped(8)
    val modbusDeviceRepositoryProvider = scoped(10)
    val smaliaDeviceRepositoryProvider = scoped(22)
    val smaliaRepositoryProvider = scoped(23)
    val pwdChannelRepositoryProvider = scoped(55)
    val locationRepositoryProvider = scoped(67)

    /**
     * Creates a new use case on each call, over the app-wide device repository.
     */
    fun provideDeviceUseCase() =
        FetchDevicesUseCase(applicationComponent.deviceRepositoryProvider.get() as DeviceRepository)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        // Ignores the activity and returns the builder itself; each build then yields a new
        // ActivityComponentImpl.
        override fun activity(activity: Activity) = this

        override fun build(): ActivityComponent = ActivityComponentImpl(applicationComponent, this@ScopedComponent)
    }

    private fun scoped(id: Int): Provider<Any> =
        DoubleCheck.provider<Any>(ViewModelProviderFactory(applicationComponent, this, id))
}
