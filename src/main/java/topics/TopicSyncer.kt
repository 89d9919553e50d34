package topics

/** Syncs the push topics the app subscribes to from the operations queued in [store]. */
class TopicSyncer(val store: Store) {
    /** The queued topic operations, oldest first. */
    class Store(private val operations: ArrayDeque<String> = ArrayDeque()) {
        fun nextOperation(): String? = operations.firstOrNull()
    }

    @get:Synchronized
    var syncRunning = false
        private set

    /** When the last sync was scheduled, in seconds from now. */
    var scheduledDelaySeconds: Long? = null
        private set

    @Synchronized
    fun scheduleSync(delaySeconds: Long) {
        scheduledDelaySeconds = delaySeconds
        syncRunning = true
    }
}
