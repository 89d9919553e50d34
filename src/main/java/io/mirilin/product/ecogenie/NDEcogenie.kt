package io.mirilin.product.ecogenie

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Entry point of the cloud client. [initialize] builds the one instance from the config; the
 * application registers it for the activity callbacks.
 */
class NDEcogenie private constructor(val config: NDEcogenieConfig) :
    Application.ActivityLifecycleCallbacks {

    val handler = NDEcogenieHandler(config)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        lateinit var instance: NDEcogenie
            private set

        fun initialize(config: NDEcogenieConfig): NDEcogenie =
            NDEcogenie(config).also { instance = it }
    }
}
