package io.mirilin.ecogenie

import androidx.multidex.MultiDexApplication
import app.viewmodel.factory.ApplicationComponentImpl
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt gives a @HiltAndroidApp application: it owns the singleton component and fills the
 * application's @Inject fields when onCreate starts, before the subclass's code runs.
 */
abstract class Hilt_EcogenieApplication : MultiDexApplication(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        ApplicationComponentImpl(ApplicationContextModule(this))
    }
    private var injected = false

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as ApplicationComponentImpl).injectEcogenieApplication(this as EcogenieApplication)
        }
        super.onCreate()
    }
}
