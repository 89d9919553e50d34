/*
 * Runs process-wide startup: forces light mode, initialises both databases, starts the agent
 * manager, initialises NDEcogenie from the injected config and registers it for activity lifecycle
 * events, then sizes the camera bitmap cache from the device memory class. Last, it wires
 * control-error observation, guarded by atomic flags so the observers are attached at most once
 * per process. The class is also a coroutine scope backed by MainScope, so its coroutines run on
 * the main dispatcher.
 */
package io.mirilin.ecogenie

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import app.controlerror.DeviceStatusObserver
import app.ui.callback.ErrorObserverWrapper
import app.ui.callback.LambdaDispatcher
import app.viewmodel.error.ControlErrorViewModel
import dagger.hilt.android.HiltAndroidApp
import io.mirilin.ecogenie.data.agent.AgentManager
import io.mirilin.ecogenie.network.camera.CameraBitmapCache
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@HiltAndroidApp
class EcogenieApplication : Hilt_EcogenieApplication(),
    CoroutineScope by MainScope() {

    @Inject
    lateinit var ecnControlErrorViewModel: ControlErrorViewModel

    @Inject
    lateinit var egConfig: NDEcogenieConfig

    override fun onCreate() {
        // Hilt fills the @Inject fields in the generated base class's onCreate, so they must not
        // be read before this call.
        super.onCreate()

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        EcogenieDatabase.init(applicationContext)

        CachedDatabase.init(applicationContext)
        AgentManager.start()
        val ecogenie = NDEcogenie.initialize(egConfig)

        appContext = applicationContext
        // The object returned by initialize must implement ActivityLifecycleCallbacks to be
        // registered here.
        registerActivityLifecycleCallbacks(ecogenie)

        val activityManager =
            applicationContext.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Use 1/8th of the available memory for this memory cache.
        val cacheSize = 1024 * activityManager.memoryClass / 8
        // memoryClass is in megabytes, so cacheSize is in kilobytes: a memoryClass of 256 gives
        // 1024 * 256 / 8 = 32768.
        CameraBitmapCache.memoryCache.resize(cacheSize)
        // The cache is registered for component callbacks, so it receives the system's memory and
        // configuration events.
        registerComponentCallbacks(CameraBitmapCache)

        // Control error observation is started only once per process
        if (!ecnControlErrorViewModel.started.compareAndSet(false, true)) {
            return
        }
        val monitor = ecnControlErrorViewModel.monitor
        // A second flag on the monitor guards the six repository observers, so a caller that has
        // already set it skips them, while the controlErrors observer below is still attached.
        if (monitor.observing.compareAndSet(false, true)) {
            val repository = monitor.repository
            repository.devices.observeForever(ErrorObserverWrapper(0, DeviceStatusObserver(monitor, 0)))
            repository.statuses.observeForever(ErrorObserverWrapper(0, DeviceStatusObserver(monitor, 1)))
            repository.settings.observeForever(ErrorObserverWrapper(0, DeviceStatusObserver(monitor, 2)))
            repository.alerts.observeForever(ErrorObserverWrapper(0, DeviceStatusObserver(monitor, 3)))
            repository.updates.observeForever(ErrorObserverWrapper(0, DeviceStatusObserver(monitor, 4)))
            repository.batteries.observeForever(ErrorObserverWrapper(0, DeviceStatusObserver(monitor, 5)))
        }
        monitor.controlErrors.observeForever(
            ErrorObserverWrapper(13, LambdaDispatcher(ecnControlErrorViewModel, 21))
        )
    }
    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
