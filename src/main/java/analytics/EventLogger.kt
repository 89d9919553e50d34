package analytics

import android.os.Bundle

/** Records analytics events and user properties. */
class EventLogger {
    /** The events logged: origin, name and parameters. */
    val events = mutableListOf<Triple<String, String, Bundle>>()

    /** The user properties set, by name. */
    val userProperties = mutableMapOf<String, Any>()

    fun logEventInternal(origin: String, name: String, params: Bundle) {
        events.add(Triple(origin, name, params))
    }

    fun logEventAt(timeMillis: Long, params: Bundle, origin: String, name: String) {
        events.add(Triple(origin, name, params))
    }

    fun setUserProperty(timeMillis: Long, value: Any, origin: String, name: String) {
        userProperties[name] = value
    }
}
