package analytics

import android.os.Bundle

/** Logs an event of [origin] with its parameters. */
interface ClientEventLogger {
    fun logEvent(origin: String, type: Bundle)
}
