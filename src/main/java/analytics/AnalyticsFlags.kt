package analytics

/** Names of the analytics feature flags. */
object AnalyticsFlags {
    /** Marks a session started from the background. */
    const val sessionAibFlag = "session_aib"

    /** Logs the first-foreground reason with a session start. */
    const val sessionFfrFlag = "session_ffr"
}
