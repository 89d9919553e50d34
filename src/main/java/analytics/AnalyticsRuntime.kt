package analytics

import android.util.Log

/** The state of the analytics: its [store], [log], [eventLogger] and [config]; off unless [enabled]. */
class AnalyticsRuntime(
    val store: Store,
    val log: LogSink,
    val eventLogger: EventLogger,
    val config: Config,
    private val enabled: Boolean,
) {
    fun isEnabled(): Boolean = enabled

    /** Session values kept across launches. */
    class Store(private val sessionTimeoutMs: Long) {
        val lastSessionTime = TimeValue()
        val newSessionFlag = FlagValue()
        val storedSessionValue = TextValue()

        /** Whether more than the timeout passed between the last session time and [timeMillis]. */
        fun isSessionTimedOut(timeMillis: Long): Boolean = timeMillis - lastSessionTime.millis > sessionTimeoutMs
    }

    class TimeValue {
        var millis = 0L
            private set

        fun setTime(time: Long) {
            millis = time
        }
    }

    class FlagValue(private var set: Boolean = false) {
        fun setFlag(value: Boolean) {
            set = value
        }

        fun isFlagSet(): Boolean = set
    }

    class TextValue(var value: String? = null) {
        fun read(): String? = value
    }

    /** The log of the analytics, at [verbose] level. */
    class LogSink {
        val verbose = Level()

        class Level {
            fun log(message: String) {
                Log.v("Analytics", message)
            }

            fun logValue(value: Any, message: String) {
                Log.v("Analytics", "$message: $value")
            }
        }
    }

    /** The feature flags that are on. */
    class Config(private val enabledFlags: Set<String>) {
        fun isFeatureEnabled(scope: String?, flag: String): Boolean = flag in enabledFlags
    }

    companion object {
        fun checkStore(store: Store?) = checkNotNull(store) { "Store not initialized" }

        fun checkLog(log: LogSink?) = checkNotNull(log) { "Log not initialized" }

        fun checkEventLogger(logger: EventLogger?) = checkNotNull(logger) { "Event logger not initialized" }
    }
}
