/*
 * Holds the app-wide object graph. Each field is a provider of one binding, built on first use and
 * then cached, and later providers reach earlier ones through get(). As a result, the cloud
 * handler and the database are each shared by every repository built on them. The application
 * calls injectEcogenieApplication, which pulls the error view model and the config out of those
 * providers. For an activity, retainedComponentBuilder returns a builder whose build makes a new
 * ScopedComponent pointing back here, and that component reads these same providers.
 */
package app.viewmodel.factory

import android.content.Context
import app.viewmodel.error.ControlErrorViewModel
import appattr.AppSettingsRepository
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import devicesettings.DeviceSettingsStore
import io.mirilin.ecogenie.EcogenieApplication
import io.mirilin.ecogenie.data.appsetting.AppSettingRepository
import io.mirilin.ecogenie.data.appsetting.UserSettingRepository
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.data.repository.HomeRepository
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.NDEcogenieHandler
import repository.ControlLogRepository
import search.SearchRepository
import search.SearchUseCase
import signin.SignInStore

/**
 * The application's singleton component, in the shape Hilt's generator gives it: the app-wide
 * bindings as providers (scoped ones double-checked), the application's injector, the flag of
 * Hilt's fragment context fix, and the builder of the per-activity [ScopedComponent].
 */
class ApplicationComponentImpl(val applicationContextModule: ApplicationContextModule) :
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    GeneratedComponent {

    /**
     * The config is built once; baseUrlProvider and injectEcogenieApplication both read this one
     * instance.
     */
    val ndEcogenieConfigProvider = single { NDEcogenieConfig() }
    /**
     * The base URL is read from the config on the first get and then cached, so a later change to
     * baseUrl is not seen through this provider.
     */
    val baseUrlProvider = single { (ndEcogenieConfigProvider.get() as NDEcogenieConfig).baseUrl }

    /** The cloud client's handler: NDEcogenie is initialized in the application's onCreate. */
    val ndEcogenieHandlerProvider = single { NDEcogenie.instance.handler }
    /**
     * EcogenieDatabase.get() runs only on the first get; that same database then backs the device
     * repository.
     */
    val databaseProvider = single { EcogenieDatabase.get() }
    /**
     * Shares the single handler and database, so every holder of this provider works with the same
     * repository.
     */
    val deviceRepositoryProvider = single {
        DeviceRepository(ndEcogenieHandlerProvider.get() as NDEcogenieHandler, databaseProvider.get() as EcogenieDatabase)
    }
    /**
     * Takes its DAO from CachedDatabase, not from databaseProvider, and takes the handler's
     * controlService; both are fixed at the first get.
     */
    val controlLogRepositoryProvider = single {
        ControlLogRepository(
            CachedDatabase.get().controlLogDao(),
            (ndEcogenieHandlerProvider.get() as NDEcogenieHandler).controlService,
        )
    }
    val appSettingRepositoryProvider = single { AppSettingRepository() }
    val userSettingRepositoryProvider = single { UserSettingRepository() }
    val appSettingsRepositoryProvider = single { AppSettingsRepository() }
    val deviceSettingsStoreProvider = single { DeviceSettingsStore() }
    val homeRepositoryProvider = single { HomeRepository() }
    val searchRepositoryProvider = single { SearchRepository() }
    val searchUseCaseProvider = single { SearchUseCase() }
    val signInStoreProvider = single { SignInStore() }
    /**
     * One error view model for the whole app, built with the Application that
     * ApplicationContextModule holds.
     */
    val controlErrorViewModelProvider = single {
        ControlErrorViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule))
    }

    /** Fills the application's @Inject fields. */
    fun injectEcogenieApplication(application: EcogenieApplication) {
        // Both fields get the cached singletons, so the application shares them with every other
        // consumer of these providers.
        application.ecnControlErrorViewModel = controlErrorViewModelProvider.get() as ControlErrorViewModel
        application.egConfig = ndEcogenieConfigProvider.get() as NDEcogenieConfig
    }

    /**
     * Each build makes a new ScopedComponent; the builder keeps no state of its own.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is ignored and the same builder is returned, so chained calls still reach
            // build.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

            override fun build(): ActivityRetainedComponent = ScopedComponent(this@ApplicationComponentImpl)
        }

    /** No @DisableFragmentGetContextFix is bound: fragments keep Hilt's getContext() fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * DoubleCheck runs create on the first get and returns that same object on every later get,
     * which makes each field a singleton of this component. The result is untyped, so callers cast
     * it.
     */
    private fun single(create: () -> Any): Provider<Any> =
        DoubleCheck.provider<Any>(object : Provider<Any> { override fun get(): Any = create() })
}

/** The application context, as Hilt's ApplicationContextModule provides it. */
val ApplicationContextModule.applicationContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
