package taskapi

/** Makes the next task from a finished task's result. */
interface TaskContinuation {
    fun combineTasks(result: Any?): Task<*>
}
