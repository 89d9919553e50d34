package analytics

import android.os.Looper

/** Starts and updates the analytics sessions of [runtime], off the main thread. */
class SessionTracker(val runtime: AnalyticsRuntime) {
    fun checkWorkerThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Called on the main thread" }
    }

    fun checkReady() {
        check(runtime.isEnabled()) { "Analytics is not ready" }
    }
}
