package app.dispatch

import taskapi.Task

/** Combines tasks. */
object TaskCombiner {
    /** A task complete once all of [tasks] are, failed with the first failure among them. */
    fun whenAll(vararg tasks: Task<*>): Task<Unit> {
        val complete = tasks.all { it.complete }
        val failure = tasks.firstNotNullOfOrNull { it.failure }
        return Task(complete, false, failure, if (complete && failure == null) Unit else null)
    }
}
