package pooling

import scheduling.TaskScheduler

/** The idle connections of a pool, evicted by tasks run on [scheduler]. */
class ConnectionPoolState(val scheduler: TaskScheduler) {
    val connections = mutableListOf<Any>()
}
