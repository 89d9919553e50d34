package analytics

/** Counts the analytics sessions started: [INSTANCE].[started].[Counter.add] notes one. */
class SessionCounter {
    val started = Counter()

    class Counter {
        var count = 0
            private set

        fun add() {
            count++
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SessionCounter()
    }
}
