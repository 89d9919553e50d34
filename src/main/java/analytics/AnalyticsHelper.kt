package analytics

import android.util.Log

/**
 * The app's analytics events. No analytics service is linked in this build: each event is written
 * to the log under the tag "Analytics".
 */
object AnalyticsHelper {
    private const val TAG = "Analytics"

    /** An event [name] about the device [deviceUuid]. */
    fun logEvent(deviceUuid: String, name: String) {
        Log.i(TAG, "$name device=$deviceUuid")
    }

    /** The item [id] titled [title] came into view. */
    fun logItemShown(id: String, title: String) {
        Log.i(TAG, "item_shown id=$id title=$title")
    }

    /** The event [name], sent from [source]. */
    fun sendFirebaseLog(name: String, source: String) {
        Log.i(TAG, "$name source=$source")
    }

    /** A help link was opened: [value] names the page, [label] the kind of page. */
    fun sendCubeScanFAQEvent(value: String, label: String) {
        Log.i(TAG, "cube_scan_faq value=$value label=$label")
    }
}
