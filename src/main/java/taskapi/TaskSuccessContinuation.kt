package taskapi

/** Reads the value a successful task carries. */
interface TaskSuccessContinuation {
    fun extractToken(task: Task<*>): Any
}
